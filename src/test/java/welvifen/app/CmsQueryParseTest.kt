/*
 * Checks that the GraphQL query classes turn raw JSON response bytes into typed data. Each test
 * writes a response as a JSON string, passes its bytes to a query's parse method and walks the
 * result. The __typename fields decide which type accessor or fragment is filled. A body entry
 * whose typename matches no fragment leaves that fragment null.
 */
package welvifen.app

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CmsQueryParseTest {
    /**
     * Writes the string as UTF-8 into a new Buffer and reads all of it back as the ByteString that
     * parse takes.
     */
    private fun bytes(json: String) = Buffer().writeUtf8(json).readByteString()

    @Test
    fun getProfileReadsProfileAndItsBody() {
        val json = """{"data":{"entryCollection":{"__typename":"EntryCollection","items":[{"__typename":"Profile",
            "sys":{"__typename":"Sys","id":"p1"},"title":"Anna","slug":"anna","isCreator":true,
            "description":{"__typename":"ProfileDescription","json":{"nodeType":"document"}},
            "image":{"__typename":"Asset","url":"https://img/anna.jpg"},
            "backgroundMobile":{"__typename":"Asset","url":"https://img/bg.jpg"},
            "seo":{"__typename":"Seo","title":"Anna SEO","description":"About Anna"},
            "bodyCollection":{"__typename":"ProfileBodyCollection","items":[
              {"__typename":"SoundpiecePlaylist","title":"Best of","soundpieces":["a","b"]},
              {"__typename":"Quote"}]}}]}}}"""
        // The data, the collection and the first item are each asserted with !!, so a response
        // that does not parse ends the test with a NullPointerException here.
        val item = GetProfileQuery().parse(bytes(json)).data!!.entryCollection!!.items[0]
        assertNull(item.asShow)
        val profile = item.asProfile!!
        assertEquals("p1", profile.sys.id)
        assertEquals("Anna", profile.title)
        assertEquals(true, profile.isCreator)
        assertEquals("https://img/anna.jpg", profile.image?.url)
        assertEquals("https://img/bg.jpg", profile.backgroundMobile?.url)
        assertEquals("About Anna", profile.seo?.fragments?.seo?.description)
        val body = profile.bodyCollection!!.items
        assertEquals("Best of", body[0]?.fragments?.soundpiecePlaylist?.title)
        // The second entry is a Quote, which the playlist fragment does not cover: the entry is
        // present, but its fragment is null.
        assertNull(body[1]?.fragments?.soundpiecePlaylist)
    }

    @Test
    fun getSettingsReadsSettingsAndFilters() {
        val json = """{"data":{"settingsCollection":{"__typename":"SettingsCollection","items":[{"__typename":"Settings",
            "watchOverviewFiltersCollection":{"__typename":"SettingsWatchOverviewFiltersCollection","items":[
              {"__typename":"Category","title":"Comedy","sys":{"__typename":"Sys","id":"c1"}}]},
            "appAgbUrl":"https://agb","minAndroidVersion":"700","preRollRate":3}]}}}"""
        val item = GetSettingsQuery().parse(bytes(json)).data!!.settingsCollection!!.items[0]
        assertEquals("700", item.minAndroidVersion)
        assertEquals(3, item.preRollRate)
        val filter = item.watchOverviewFiltersCollection!!.items[0]
        assertEquals("c1", filter.asCategory?.sys?.id)
        // The filter's typename is Category, so only asCategory is set.
        assertNull(filter.asProfile)
    }

    @Test
    fun getVariableCollectionReadsSlugAndText() {
        val json = """{"data":{"variableCollection":{"__typename":"VariableCollection","items":[
            {"__typename":"Variable","slug":"app-home-title","text":{"__typename":"VariableText","json":{"nodeType":"text","value":"Hallo"}}}]}}}"""
        val item = GetVariableCollectionQuery().parse(bytes(json)).data!!.variableCollection!!.items[0]!!
        assertEquals("app-home-title", item.slug)
        // The rich-text json field comes back untyped, so its keys are read after a cast to Map.
        assertEquals("Hallo", (item.text!!.json as Map<*, *>)["value"])
    }
}
