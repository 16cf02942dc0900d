/*
 * Describes a filter for card teaser entries as a set of optional inputs and turns it into GraphQL
 * input fields through Apollo's marshaller. Each constructor argument starts as an absent Input.
 * marshaller() returns a lambda that the Apollo writer runs later, and that lambda checks each
 * Input's defined flag so only the fields the caller set are written. The nested object filters
 * and the OR and AND lists are written by calling their own marshaller(), so filters can be
 * combined recursively to any depth. Callers build an instance with named arguments and pass it to
 * the query, which asks for the marshaller when it serializes variables.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so an unset property writes no key at all. An Input
 * that is defined but holds null still writes its key, with a null value, because each value?.
 * chain hands null straight to the writer. For example, CardTeaserFilter(title =
 * Input.fromNullable("Hi")) produces only the key title with the value "Hi". The suffixes _not,
 * _in, _not_in, _contains, _not_contains and _exists are passed through unchanged as key names,
 * and the server decides what they mean.
 */
data class CardTeaserFilter (
        val link: Input<CfLinkNestedFilter> = Input.absent(),
        val sys: Input<SysFilter> = Input.absent(),
        val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
        val title_exists: Input<Boolean> = Input.absent(),
        val title: Input<String> = Input.absent(),
        val title_not: Input<String> = Input.absent(),
        val title_in: Input<List<String>> = Input.absent(),
        val title_not_in: Input<List<String>> = Input.absent(),
        val title_contains: Input<String> = Input.absent(),
        val title_not_contains: Input<String> = Input.absent(),
        val appTitle_exists: Input<Boolean> = Input.absent(),
        val appTitle: Input<String> = Input.absent(),
        val appTitle_not: Input<String> = Input.absent(),
        val appTitle_in: Input<List<String>> = Input.absent(),
        val appTitle_not_in: Input<List<String>> = Input.absent(),
        val appTitle_contains: Input<String> = Input.absent(),
        val appTitle_not_contains: Input<String> = Input.absent(),
        val overlineText_exists: Input<Boolean> = Input.absent(),
        val overlineText: Input<String> = Input.absent(),
        val overlineText_not: Input<String> = Input.absent(),
        val overlineText_in: Input<List<String>> = Input.absent(),
        val overlineText_not_in: Input<List<String>> = Input.absent(),
        val overlineText_contains: Input<String> = Input.absent(),
        val overlineText_not_contains: Input<String> = Input.absent(),
        val description_exists: Input<Boolean> = Input.absent(),
        val description_contains: Input<String> = Input.absent(),
        val description_not_contains: Input<String> = Input.absent(),
        val appDescription_exists: Input<Boolean> = Input.absent(),
        val appDescription: Input<String> = Input.absent(),
        val appDescription_not: Input<String> = Input.absent(),
        val appDescription_in: Input<List<String>> = Input.absent(),
        val appDescription_not_in: Input<List<String>> = Input.absent(),
        val appDescription_contains: Input<String> = Input.absent(),
        val appDescription_not_contains: Input<String> = Input.absent(),
        val image_exists: Input<Boolean> = Input.absent(),
        val link_exists: Input<Boolean> = Input.absent(),
        val oR: Input<List<CardTeaserFilter>> = Input.absent(),
        val aND: Input<List<CardTeaserFilter>> = Input.absent()
) : InputType {
    // Nothing is written when this method is called; the returned lambda runs once the writer
    // invokes it. Keys are emitted in the fixed order of the if blocks below. Because the class is
    // an immutable data class, each run writes the same fields.
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (link.defined) {
                // A defined link whose value is null writes a null object, because the safe call
                // yields null instead of a nested marshaller.
                writer.writeObject("link", link.value?.marshaller())
            }
            if (sys.defined) {
                writer.writeObject("sys", sys.value?.marshaller())
            }
            if (contentfulMetadata.defined) {
                writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
            }
            // writeBoolean receives the value as a nullable Boolean, so a defined but null flag is
            // sent as an explicit null.
            if (title_exists.defined) {
                writer.writeBoolean("title_exists", title_exists.value)
            }
            if (title.defined) {
                writer.writeString("title", title.value)
            }
            if (title_not.defined) {
                writer.writeString("title_not", title_not.value)
            }
            if (title_in.defined) {
                // The ListWriter lambda is built here but filled only when the writer calls it. At
                // that point it writes each string in list order, so listOf("A", "B") becomes
                // ["A", "B"]. An empty list writes an empty array, and a null list skips the let
                // and writes null.
                writer.writeList("title_in", title_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (title_not_in.defined) {
                // Same list pattern as title_in. Both lists may be set together, and each is
                // written under its own key.
                writer.writeList("title_not_in", title_not_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (title_contains.defined) {
                writer.writeString("title_contains", title_contains.value)
            }
            if (title_not_contains.defined) {
                writer.writeString("title_not_contains", title_not_contains.value)
            }
            if (appTitle_exists.defined) {
                writer.writeBoolean("appTitle_exists", appTitle_exists.value)
            }
            if (appTitle.defined) {
                writer.writeString("appTitle", appTitle.value)
            }
            if (appTitle_not.defined) {
                writer.writeString("appTitle_not", appTitle_not.value)
            }
            if (appTitle_in.defined) {
                // The appTitle keys repeat the title pattern exactly, each gated by its own
                // defined check.
                writer.writeList("appTitle_in", appTitle_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (appTitle_not_in.defined) {
                writer.writeList("appTitle_not_in", appTitle_not_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (appTitle_contains.defined) {
                writer.writeString("appTitle_contains", appTitle_contains.value)
            }
            if (appTitle_not_contains.defined) {
                writer.writeString("appTitle_not_contains", appTitle_not_contains.value)
            }
            if (overlineText_exists.defined) {
                writer.writeBoolean("overlineText_exists", overlineText_exists.value)
            }
            if (overlineText.defined) {
                writer.writeString("overlineText", overlineText.value)
            }
            if (overlineText_not.defined) {
                writer.writeString("overlineText_not", overlineText_not.value)
            }
            if (overlineText_in.defined) {
                // Strings are written one by one in the order the caller gave, and duplicates are
                // kept.
                writer.writeList("overlineText_in", overlineText_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (overlineText_not_in.defined) {
                writer.writeList("overlineText_not_in", overlineText_not_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (overlineText_contains.defined) {
                writer.writeString("overlineText_contains", overlineText_contains.value)
            }
            if (overlineText_not_contains.defined) {
                writer.writeString("overlineText_not_contains", overlineText_not_contains.value)
            }
            // Description has only the exists, contains and not_contains keys, with no exact-match
            // or list keys. This block and the two after it are the only description keys this
            // class can write.
            if (description_exists.defined) {
                writer.writeBoolean("description_exists", description_exists.value)
            }
            if (description_contains.defined) {
                writer.writeString("description_contains", description_contains.value)
            }
            if (description_not_contains.defined) {
                writer.writeString("description_not_contains", description_not_contains.value)
            }
            if (appDescription_exists.defined) {
                writer.writeBoolean("appDescription_exists", appDescription_exists.value)
            }
            if (appDescription.defined) {
                writer.writeString("appDescription", appDescription.value)
            }
            if (appDescription_not.defined) {
                writer.writeString("appDescription_not", appDescription_not.value)
            }
            if (appDescription_in.defined) {
                writer.writeList("appDescription_in", appDescription_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (appDescription_not_in.defined) {
                writer.writeList("appDescription_not_in", appDescription_not_in.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeString(it)
                    }
                } })
            }
            if (appDescription_contains.defined) {
                writer.writeString("appDescription_contains", appDescription_contains.value)
            }
            if (appDescription_not_contains.defined) {
                writer.writeString("appDescription_not_contains", appDescription_not_contains.value)
            }
            // image_exists is the only image key; there is no nested image filter here.
            if (image_exists.defined) {
                writer.writeBoolean("image_exists", image_exists.value)
            }
            // link_exists is written independently of the nested link filter above, so both may
            // appear in one request.
            if (link_exists.defined) {
                writer.writeBoolean("link_exists", link_exists.value)
            }
            // The Kotlin property is named oR, but the written key is OR. Each element writes its
            // own object through its own marshaller, so filters nest to any depth. For example, oR
            // = listOf(CardTeaserFilter(title = a), CardTeaserFilter(title = b)) yields OR with
            // two objects, each holding one title.
            if (oR.defined) {
                writer.writeList("OR", oR.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                } })
            }
            // Same nesting as OR, written under the key AND. The two lists may be combined, and
            // may also be combined with the plain fields of this same filter.
            if (aND.defined) {
                writer.writeList("AND", aND.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                } })
            }
        }
    }
}
