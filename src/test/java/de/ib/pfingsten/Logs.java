package de.ib.pfingsten;

import de.ib.pfingsten.logger.CsvHelper;
import de.ib.pfingsten.logger.GsonHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * The two checkout logs, where CsvHelper and GsonHelper write them: each keeps the external
 * storage folder that it found when first used, and Robolectric gives every test a new one.
 */
final class Logs {

    static File csv() throws Exception {
        return file(CsvHelper.class);
    }

    static File json() throws Exception {
        return file(GsonHelper.class);
    }

    static List<String> csvLines() throws Exception {
        return Files.readAllLines(csv().toPath());
    }

    /** Deletes both logs; CsvHelper writes its column header again, as in a new process. */
    static void clear() throws Exception {
        csv().delete();
        json().delete();
        field(CsvHelper.class, "headerAlreadyWritten").setBoolean(null, false);
    }

    private static File file(Class<?> helper) throws Exception {
        return new File((File) field(helper, "logFilePath").get(null), (String) field(helper, "logFileName").get(null));
    }

    private static Field field(Class<?> helper, String name) throws NoSuchFieldException {
        Field field = helper.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
