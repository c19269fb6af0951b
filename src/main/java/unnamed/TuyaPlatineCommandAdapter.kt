/*
 * Writes TuyaPlatineCommand objects to JSON by hand, emitting optional fields only when set, and
 * reads them back through the supplied Gson.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatineCommand

class TuyaPlatineCommandAdapter(
    private val gson: Gson
) : TypeAdapter<TuyaPlatineCommand>() {

    override fun write(out: JsonWriter, value: TuyaPlatineCommand) {
        out.run {
            beginObject()
            // A null cmd, res or err is left out rather than written as JSON null, while cc is
            // always written.
            value.cmd?.let { name("cmd").value(it) }
            name("cc").value(value.cc)
            name("chs").beginArray()
            // Each channel streams into the same writer, becoming one element of the open chs
            // array.
            value.chs.forEach { channel ->
                gson.toJson(channel, TuyaPlatine::class.java, out)
            }
            endArray()
            value.res?.let { name("res").value(it) }
            value.err?.let { name("err").value(it) }
            endObject()
        }
    }

    override fun read(reader: JsonReader): TuyaPlatineCommand =
        gson.fromJson(reader, TuyaPlatineCommand::class.java)
}
