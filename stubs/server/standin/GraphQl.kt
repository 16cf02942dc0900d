// Stand-in for the CMS's GraphQL endpoint: reads the query document and variables and answers from data/cms.json.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Parses the request and walks its selections straight over the JSON entries with no schema behind
 * them, so there is no validation step and mistakes surface only as the walk reaches them. Any
 * GraphQlError discards the whole answer for one error message and null data, while a GraphQL
 * server keeps the partial data and nulls only the failing field.
 */
class GraphQlError(message: String) : Exception(message)

/**
 * A small GraphQL reader and executor over Contentful-style entries: each entry has `__typename` and `sys.id`;
 * root fields `xCollection(where, limit, skip, order, preview)` list the entries of type X (`entryCollection`
 * all of them), `x(id)` reads one; a field `yCollection` of an entry holds ids or inline objects; `{"$ref": id}`
 * links an entry anywhere.
 */
class GraphQl(cms: JsonObject) {
    private val entries: List<JsonObject> = cms.getAsJsonArray("entries").map { it.asJsonObject }
    private val byId: Map<String, JsonObject> = entries.associateBy { it.getAsJsonObject("sys")["id"].asString }
    private val abstractTypes: Set<String> = cms.getAsJsonArray("abstractTypes").map { it.asString }.toSet()
    private val types: Set<String> = entries.map { it["__typename"].asString }.toSet() + "Entry"

    abstract class Sel(val directives: List<Pair<String, Map<String, Any?>>>)
    class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val sels: List<Sel>,
                directives: List<Pair<String, Map<String, Any?>>>) : Sel(directives) {
        val key: String get() = alias ?: name
    }
    class Spread(val name: String, directives: List<Pair<String, Map<String, Any?>>>) : Sel(directives)
    class Inline(val on: String?, val sels: List<Sel>, directives: List<Pair<String, Map<String, Any?>>>) : Sel(directives)
    class Fragment(val on: String, val sels: List<Sel>)
    class Var(val name: String)
    class Doc(val operations: Map<String?, List<Sel>>, val fragments: Map<String, Fragment>)

    private class Ctx(val doc: Doc, val vars: Map<String, Any?>)

    /** Answers one request body ({query, variables, operationName}) with {data} or {errors}. */
    fun execute(body: JsonObject): JsonObject {
        return try {
            val query = body["query"]?.takeIf { it.isJsonPrimitive }?.asString
                ?: throw GraphQlError("The request has no query document")
            val doc = Parser(query).document()
            val opName = body["operationName"]?.takeIf { it.isJsonPrimitive }?.asString
            val sels = (if (opName != null) doc.operations[opName] else doc.operations.values.singleOrNull())
                ?: throw GraphQlError("Unknown operation \"$opName\"")
            @Suppress("UNCHECKED_CAST")
            val vars = body["variables"]?.takeIf { it.isJsonObject }?.let { plain(it) } as Map<String, Any?>? ?: emptyMap()
            val ctx = Ctx(doc, vars)
            val data = JsonObject()
            for ((key, fields) in collect("Query", sels, ctx)) {
                val f = fields[0]
                data.add(key, if (f.name == "__typename") JsonPrimitive("Query") else root(f, fields.flatMap { it.sels }, ctx))
            }
            JsonObject().apply { add("data", data) }
        } catch (e: GraphQlError) {
            JsonObject().apply {
                add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", e.message) }) })
                add("data", JsonNull.INSTANCE)
            }
        }
    }

    private fun root(f: Field, sub: List<Sel>, ctx: Ctx): JsonElement {
        // Only where, order, skip, limit, preview and id are read; other arguments such as locale
        // are accepted and ignored, while Contentful answers in the requested locale.
        val args = args(f, ctx)
        // Drafts are shown on the preview argument alone, while Contentful serves preview content
        // only to a request made with a preview token.
        val preview = args["preview"] == true
        val type = f.name.removeSuffix("Collection").replaceFirstChar { it.uppercase() }
        // Introspection fields such as __schema fail here because they name no entry type, while
        // Contentful answers introspection queries.
        if (type !in types) throw GraphQlError("Cannot query field \"${f.name}\" on type \"Query\"")
        val pool = entries.filter {
            (type == "Entry" || it["__typename"].asString == type) &&
                (preview || it.getAsJsonObject("sys")["draft"]?.asBoolean != true)
        }
        if (f.name.endsWith("Collection")) return collection(pool, args, "${type}Collection", sub, ctx)
        val entry = pool.firstOrNull { it.getAsJsonObject("sys")["id"].asString == args["id"] } ?: return JsonNull.INSTANCE
        return obj(entry, type, sub, ctx)
    }

    private fun collection(items: List<JsonObject>, args: Map<String, Any?>, typename: String, sub: List<Sel>, ctx: Ctx): JsonElement {
        @Suppress("UNCHECKED_CAST")
        val where = args["where"] as Map<String, Any?>?
        var list = if (where == null) items else items.filter { matches(it, where) }
        orders(args["order"]).reversed().forEach { (path, desc) ->
            val cmp = Comparator<JsonObject> { a, b ->
                compareValues(at(a, path)?.let { comparable(it) }, at(b, path)?.let { comparable(it) })
            }
            list = list.sortedWith(if (desc) cmp.reversed() else cmp)
        }
        val skip = (args["skip"] as Number?)?.toInt() ?: 0
        // No upper bound is kept on limit, while Contentful refuses a collection limit above 1000.
        val limit = (args["limit"] as Number?)?.toInt() ?: 100
        val page = list.drop(skip).take(limit)
        val c = JsonObject().apply {
            addProperty("__typename", typename)
            addProperty("total", list.size)
            addProperty("skip", skip)
            addProperty("limit", limit)
            add("items", JsonArray().apply { page.forEach { add(it) } })
        }
        return obj(c, typename, sub, ctx)
    }

    private fun obj(o: JsonObject, typename: String, sels: List<Sel>, ctx: Ctx): JsonObject {
        val out = JsonObject()
        for ((key, fields) in collect(typename, sels, ctx)) {
            val f = fields[0]
            out.add(key, if (f.name == "__typename") JsonPrimitive(typename) else field(o, typename, f, fields.flatMap { it.sels }, ctx))
        }
        return out
    }

    private fun field(parent: JsonObject, parentType: String, f: Field, sub: List<Sel>, ctx: Ctx): JsonElement {
        val raw = parent[f.name]
        // A field missing from the entry gives null instead of the validation error a GraphQL
        // server returns for a field outside its schema.
        if (raw == null || raw.isJsonNull) return JsonNull.INSTANCE
        if (f.name.endsWith("Collection") && raw.isJsonArray) {
            // Linked ids resolve against all entries, drafts included, whatever preview says,
            // while Contentful's delivery API leaves unpublished links unresolved.
            val items = raw.asJsonArray.mapNotNull { item(it) as? JsonObject }
            return collection(items, args(f, ctx), parentType + f.name.replaceFirstChar { it.uppercase() }, sub, ctx)
        }
        return complete(deref(raw), f.name, sub, ctx)
    }

    private fun complete(v: JsonElement, fieldName: String, sub: List<Sel>, ctx: Ctx): JsonElement = when {
        sub.isEmpty() || v.isJsonNull -> v
        v.isJsonArray -> JsonArray().apply { v.asJsonArray.forEach { add(complete(deref(it), fieldName, sub, ctx)) } }
        v.isJsonObject -> v.asJsonObject.let { obj(it, typeOf(it, fieldName), sub, ctx) }
        else -> throw GraphQlError("Field \"$fieldName\" is a scalar and takes no selection")
    }

    private fun typeOf(o: JsonObject, fieldName: String): String = o["__typename"]?.asString ?: when {
        fieldName == "sys" -> "Sys"
        o.has("url") -> "Asset"
        else -> fieldName.replaceFirstChar { it.uppercase() }
    }

    /** {"$ref": id} links an entry anywhere. */
    private fun deref(v: JsonElement): JsonElement =
        (v as? JsonObject)?.get("\$ref")?.asString?.let { byId[it] } ?: v

    /** In an entry's collection field a plain string is an entry id too. */
    private fun item(v: JsonElement): JsonElement =
        (v as? JsonPrimitive)?.takeIf { it.isString }?.asString?.let { byId[it] } ?: deref(v)

    private fun collect(typename: String, sels: List<Sel>, ctx: Ctx,
                        out: LinkedHashMap<String, MutableList<Field>> = LinkedHashMap()): LinkedHashMap<String, MutableList<Field>> {
        for (sel in sels) {
            if (!included(sel, ctx)) continue
            when (sel) {
                is Field -> out.getOrPut(sel.key) { mutableListOf() }.add(sel)
                is Inline -> if (applies(sel.on, typename)) collect(typename, sel.sels, ctx, out)
                is Spread -> {
                    val fragment = ctx.doc.fragments[sel.name] ?: throw GraphQlError("Unknown fragment \"${sel.name}\"")
                    if (applies(fragment.on, typename)) collect(typename, fragment.sels, ctx, out)
                }
            }
        }
        return out
    }

    /**
     * Any fragment on a name listed as abstract applies to every type, while GraphQL applies it
     * only to types that implement that interface or belong to that union.
     */
    private fun applies(on: String?, typename: String) = on == null || on == typename || on in abstractTypes

    private fun included(sel: Sel, ctx: Ctx) = sel.directives.all { (name, args) ->
        val cond = resolve(args["if"], ctx) == true
        // Directives other than include and skip are ignored, while a GraphQL server rejects
        // unknown directives.
        when (name) { "include" -> cond; "skip" -> !cond; else -> true }
    }

    private fun args(f: Field, ctx: Ctx): Map<String, Any?> = f.args.mapValues { resolve(it.value, ctx) }

    private fun resolve(v: Any?, ctx: Ctx): Any? = when (v) {
        is Var -> ctx.vars[v.name]
        is List<*> -> v.map { resolve(it, ctx) }
        is Map<*, *> -> v.entries.associate { it.key to resolve(it.value, ctx) }
        else -> v
    }

    // region filters (Contentful's where: field, field_not, _in, _not_in, _exists, _contains, _gt..., AND, OR)

    private val ops = listOf("_not_contains", "_contains_some", "_contains_all", "_contains_none", "_contains",
        "_not_in", "_in", "_exists", "_not", "_gte", "_gt", "_lte", "_lt")

    @Suppress("UNCHECKED_CAST")
    private fun matches(e: JsonObject?, where: Map<String, Any?>): Boolean = where.all { (k, v) ->
        when (k) {
            "AND" -> (v as List<Any?>).all { matches(e, it as Map<String, Any?>) }
            "OR" -> (v as List<Any?>).any { matches(e, it as Map<String, Any?>) }
            else -> {
                val op = ops.firstOrNull { k.endsWith(it) } ?: ""
                val actual = e?.get(k.removeSuffix(op))?.let { deref(it) }?.takeIf { !it.isJsonNull }
                test(actual, op, v)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun test(actual: JsonElement?, op: String, v: Any?): Boolean {
        val values = (actual as? JsonArray)?.map { item(it) } ?: listOfNotNull(actual)
        return when (op) {
            "" -> if (v is Map<*, *>) values.any { it is JsonObject && matches(it, v as Map<String, Any?>) } else eq(actual, v)
            "_not" -> !eq(actual, v)
            "_exists" -> (actual != null) == v
            "_in" -> (v as List<Any?>).any { eq(actual, it) }
            "_not_in" -> (v as List<Any?>).none { eq(actual, it) }
            "_contains" -> actual?.let { text(it).contains(v.toString(), ignoreCase = true) } ?: false
            "_not_contains" -> actual?.let { !text(it).contains(v.toString(), ignoreCase = true) } ?: true
            "_contains_some" -> (v as List<Any?>).any { x -> values.any { eq(it, x) } }
            "_contains_all" -> (v as List<Any?>).all { x -> values.any { eq(it, x) } }
            "_contains_none" -> (v as List<Any?>).none { x -> values.any { eq(it, x) } }
            else -> {
                val c = actual?.let { compare(it, v) } ?: return false
                when (op) { "_gt" -> c > 0; "_gte" -> c >= 0; "_lt" -> c < 0; else -> c <= 0 }
            }
        }
    }

    private fun text(e: JsonElement) = if (e.isJsonPrimitive) e.asString else e.toString()

    private fun eq(actual: JsonElement?, v: Any?): Boolean = when {
        actual == null || actual.isJsonNull -> v == null
        v == null -> false
        !actual.isJsonPrimitive -> false
        v is Number -> actual.asJsonPrimitive.isNumber && actual.asDouble == v.toDouble()
        v is Boolean -> actual.asJsonPrimitive.isBoolean && actual.asBoolean == v
        else -> actual.asString == v.toString()
    }

    private fun compare(actual: JsonElement, v: Any?): Int? = when {
        !actual.isJsonPrimitive || v == null -> null
        v is Number && actual.asJsonPrimitive.isNumber -> actual.asDouble.compareTo(v.toDouble())
        else -> actual.asString.compareTo(v.toString())
    }

    private fun comparable(e: JsonElement): Comparable<*>? = when {
        !e.isJsonPrimitive -> null
        e.asJsonPrimitive.isNumber -> e.asDouble
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        else -> e.asString
    }

    /** order: "title_ASC", "sys_publishedAt_DESC" or a list of them. */
    private fun orders(order: Any?): List<Pair<List<String>, Boolean>> =
        (order as? List<*> ?: listOfNotNull(order)).map {
            val s = it.toString()
            val desc = s.endsWith("_DESC")
            val path = s.removeSuffix("_DESC").removeSuffix("_ASC")
            (if (path.startsWith("sys_")) listOf("sys", path.removePrefix("sys_")) else listOf(path)) to desc
        }

    private fun at(e: JsonObject, path: List<String>): JsonElement? =
        path.fold(e as JsonElement?) { o, k -> (o as? JsonObject)?.get(k)?.let { deref(it) } }

    // endregion

    private fun plain(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.map { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asNumber.toString().let { if (it.contains('.')) it.toDouble() else it.toLong() }
        else -> e.asString
    }

    /** Reads a GraphQL document: operations (query), fragments, selections, arguments, values, directives. */
    class Parser(private val s: String) {
        private var i = 0

        private fun peek(): Char? {
            while (i < s.length) {
                val c = s[i]
                if (c == '#') while (i < s.length && s[i] != '\n') i++
                else if (c.isWhitespace() || c == ',' || c == '\uFEFF') i++
                else break
            }
            return s.getOrNull(i)
        }

        private fun expect(c: Char) {
            if (peek() != c) throw GraphQlError("Syntax error: expected '$c' at $i")
            i++
        }

        private fun name(): String {
            peek()
            val start = i
            while (i < s.length && (s[i].isLetterOrDigit() || s[i] == '_')) i++
            if (start == i) throw GraphQlError("Syntax error: expected a name at $i")
            return s.substring(start, i)
        }

        fun document(): Doc {
            val operations = LinkedHashMap<String?, List<Sel>>()
            val fragments = HashMap<String, Fragment>()
            while (peek() != null) {
                if (peek() == '{') {
                    operations[null] = selections()
                    continue
                }
                when (val keyword = name()) {
                    "query" -> {
                        val n = if (peek() != '(' && peek() != '{' && peek() != '@') name() else null
                        if (peek() == '(') variableDefinitions()
                        directives()
                        operations[n] = selections()
                    }
                    "fragment" -> {
                        val n = name()
                        if (name() != "on") throw GraphQlError("Syntax error: expected 'on' at $i")
                        val on = name()
                        directives()
                        fragments[n] = Fragment(on, selections())
                    }
                    else -> throw GraphQlError("Unsupported definition \"$keyword\"")
                }
            }
            return Doc(operations, fragments)
        }

        private fun variableDefinitions() {
            expect('(')
            while (peek() != ')') {
                expect('$'); name(); expect(':'); type()
                // A variable's default value is read and dropped, so a variable left out of the
                // request resolves to null instead of to its default as GraphQL requires.
                if (peek() == '=') { i++; value() }
            }
            i++
        }

        private fun type() {
            if (peek() == '[') { i++; type(); expect(']') } else name()
            if (peek() == '!') i++
        }

        private fun selections(): List<Sel> {
            expect('{')
            val out = mutableListOf<Sel>()
            while (peek() != '}') {
                if (peek() == null) throw GraphQlError("Syntax error: unclosed selection set")
                out += selection()
            }
            i++
            return out
        }

        private fun selection(): Sel {
            if (peek() == '.' && s.startsWith("...", i)) {
                i += 3
                return if (peek() == '{' || peek() == '@') {
                    val d = directives(); Inline(null, selections(), d)
                } else {
                    val n = name()
                    if (n == "on") { val on = name(); val d = directives(); Inline(on, selections(), d) }
                    else Spread(n, directives())
                }
            }
            var n = name()
            var alias: String? = null
            if (peek() == ':') { i++; alias = n; n = name() }
            val args = if (peek() == '(') arguments() else emptyMap()
            val d = directives()
            return Field(alias, n, args, if (peek() == '{') selections() else emptyList(), d)
        }

        private fun arguments(): Map<String, Any?> {
            expect('(')
            val m = LinkedHashMap<String, Any?>()
            while (peek() != ')') { val k = name(); expect(':'); m[k] = value() }
            i++
            return m
        }

        private fun directives(): List<Pair<String, Map<String, Any?>>> {
            val out = mutableListOf<Pair<String, Map<String, Any?>>>()
            while (peek() == '@') { i++; val n = name(); out += n to (if (peek() == '(') arguments() else emptyMap()) }
            return out
        }

        private fun value(): Any? {
            val c = peek() ?: throw GraphQlError("Syntax error: expected a value")
            return when {
                c == '$' -> { i++; Var(name()) }
                c == '"' -> string()
                c == '[' -> { i++; val l = mutableListOf<Any?>(); while (peek() != ']') l += value(); i++; l }
                c == '{' -> {
                    i++
                    val m = LinkedHashMap<String, Any?>()
                    while (peek() != '}') { val k = name(); expect(':'); m[k] = value() }
                    i++
                    m
                }
                c == '-' || c.isDigit() -> {
                    val start = i++
                    while (i < s.length && (s[i].isDigit() || s[i] in ".eE+-")) i++
                    val t = s.substring(start, i)
                    if (t.any { it in ".eE" }) t.toDouble() else t.toLong()
                }
                else -> when (val w = name()) { "true" -> true; "false" -> false; "null" -> null; else -> w }
            }
        }

        private fun string(): String {
            if (s.startsWith("\"\"\"", i)) {
                val end = s.indexOf("\"\"\"", i + 3)
                if (end < 0) throw GraphQlError("Syntax error: unclosed block string")
                return s.substring(i + 3, end).trimIndent().also { i = end + 3 }
            }
            i++
            val sb = StringBuilder()
            while (true) {
                val c = s.getOrNull(i++) ?: throw GraphQlError("Syntax error: unclosed string")
                if (c == '"') return sb.toString()
                if (c != '\\') { sb.append(c); continue }
                when (val e = s[i++]) {
                    'n' -> sb.append('\n'); 't' -> sb.append('\t'); 'r' -> sb.append('\r')
                    'b' -> sb.append('\b'); 'f' -> sb.append('\u000C')
                    'u' -> { sb.append(s.substring(i, i + 4).toInt(16).toChar()); i += 4 }
                    else -> sb.append(e)
                }
            }
        }
    }
}
