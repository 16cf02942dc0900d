/*
 * Maps three GraphQL scalar names to Kotlin classes: DateTime and JSON become kotlin.Any, while ID
 * becomes kotlin.String.
 */
package welvifen.app.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName() = "DateTime"

    override fun className() = "kotlin.Any"
  },
  ID {
    override fun typeName() = "ID"

    override fun className() = "kotlin.String"
  },
  JSON {
    override fun typeName() = "JSON"

    override fun className() = "kotlin.Any"
  }
}
