package welvifen.app.models

/**
 * Name and image may be absent; type decides whether id names a profile or category.
 */
data class CreatorChipInfo (val id: String,
                            val name: String?,
                            val image_url: String?,
                            val type: CreatorChipType)
