/*
 * Serializes a Feedback to the JSON object that the mail request sends, with its keys in the order
 * email, subject, message, and parses such an object back. A null value is written and read as
 * JSON null.
 */
package welvifen.app.ui.main.connect

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a Feedback as the mail API's body {"email", "subject", "message"} and reads it back.
 */
class FeedbackTypeAdapter : TypeAdapter<Feedback>() {

    override fun write(out: JsonWriter, value: Feedback?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name(EMAIL).value(value.email)
        out.name(SUBJECT).value(value.selectedSubject)
        out.name(MESSAGE).value(value.message)
        out.endObject()
    }

    override fun read(reader: JsonReader): Feedback? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Keys missing from the input leave their field empty and unknown keys are skipped, so
        // {"email":"a"} reads as Feedback("a", "", "").
        var email = ""
        var subject = ""
        var message = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                EMAIL -> email = reader.nextString()
                SUBJECT -> subject = reader.nextString()
                MESSAGE -> message = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The constructor takes email, message, subject, which is not the written key order.
        return Feedback(email, message, subject)
    }

    private companion object {
        const val EMAIL = "email"
        const val SUBJECT = "subject"
        const val MESSAGE = "message"
    }
}
