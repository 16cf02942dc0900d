/*
 * Defines a GraphQL query that fetches four lists of show hosts in one request. Each list selects
 * showDetailsCollection by a fixed title and gets its own alias. All four share the
 * hostsCollection fragment, which asks for each host's image URL, title and sys id. The companion
 * object holds the query text and operation name.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The query text declares no parameters, so the variables type is the plain Operation.Variables.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

  /**
   * trimMargin removes each line's indentation up to and including the leading bar.
   */
  companion object {
    /**
     * The query document to be used by Apollo Client to execute against GrahpQL server.
     */
    val QUERY_DOCUMENT: String = """
    |query getProfile {
    |  potsdamAlumnis: showDetailsCollection(where: {title: "Potsdamer Alumni"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  radioHosts: showDetailsCollection(where: {title: "Hosts"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  radioGuests: showDetailsCollection(where: {title: "Gäste"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  doktorandInnen: showDetailsCollection(where: {title: "DoktorandInnen"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |}
    |fragment hostsCollection on ShowHostsCollection {
    |  __typename
    |  items {
    |    __typename
    |    image {
    |      __typename
    |      url
    |    }
    |    title
    |    sys {
    |      __typename
    |      id
    |    }
    |  }
    |}
    """.trimMargin()

    /**
     * The name of this GraphQL operation
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // This must match the name in the query header, so change both together.
      override fun name(): String = "getProfile"
    }
  }
}
