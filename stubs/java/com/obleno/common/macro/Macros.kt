// Stand-in for the Obleno SDK's VAST macro values (com.obleno.common.macro), which are not in the tree; values as the VAST 4 spec names them.
package com.obleno.common.macro

/** [PLAYERCAPABILITIES] values. */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"), MUTE("mute"), AUTOPLAY("autoplay"), MAUTOPLAY("mautoplay"), FULLSCREEN("fullscreen"), ICON("icon")
}

/** [PLAYERSTATE] values. */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"), AUTOPLAYED("autoplayed"), FULLSCREEN("fullscreen"), EXPANDED("expanded"), MINIMIZED("minimized"),
    FOREGROUND("foreground"), BACKGROUND("background")
}

/** [ERRORCODE] values. */
enum class VASTErrorCode(private val code: Int) {
    XML_PARSING_ERROR(100),
    SCHEMA_VALIDATION_ERROR(101),
    VERSION_NOT_SUPPORTED(102),
    TRAFFICKING_ERROR(200),
    WRAPPER_TIMEOUT(301),
    WRAPPER_LIMIT_REACHED(302),
    NO_ADS_AFTER_WRAPPER(303),
    LINEAR_ERROR(400),
    MEDIA_FILE_NOT_FOUND(401),
    MEDIA_FILE_TIMEOUT(402),
    MEDIA_FILE_NOT_SUPPORTED(403),
    UNDEFINED_ERROR(900);

    fun toInt(): Int = code
}
