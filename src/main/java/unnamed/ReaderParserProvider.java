/*
 * A singleton JsonReaderParser that passes every parse call to JsonParsers.readValue and returns
 * its result; getInstance hands out the one shared INSTANCE.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class ReaderParserProvider implements JsonParsers.JsonReaderParser {
    public static final ReaderParserProvider INSTANCE = new ReaderParserProvider();

    public static JsonParsers.JsonReaderParser getInstance() {
        return INSTANCE;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonParsers.readValue(reader);
    }
}
