/*
 * Stores the search history list in one file under OrgConfigPath.PathBase, read and written
 * through OWRFile. The file holds a 32-bit count followed by that many strings. ReadHistory and
 * WriteHistory use the same layout, and both print and swallow any exception.
 */
package main.opalyer.business.search;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;

/**
 * 管理历史记录
 */
public class SearchHistoryManager {
    private static final String FILE_NAME = "gamesearch.ob";

    public static List<String> ReadHistory() {
        List<String> historys = new ArrayList<>();
        try {
            String strFileName = OrgConfigPath.PathBase + FILE_NAME;
            if (new File(strFileName).exists()) {
                OWRFile file = new OWRFile(strFileName);
                // A missing file gives an empty list. If reading fails partway, the entries read
                // so far are kept in the returned list.
                int count = file.read_int32();
                historys.clear();
                for (int i = 0; i < count; i++)
                    historys.add(file.read_string());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historys;
    }

    public static void WriteHistory(List<String> gamesearch) {
        try {
            // The whole list is serialized into memory first, then handed to writeFile in one
            // call.
            List<Byte> value = new ArrayList();
            OWRFile.writeInt(gamesearch.size(), value);
            for (String s : gamesearch) {
                OWRFile.writeString(s, value);
            }
            OWRFile.writeFile(OrgConfigPath.PathBase + FILE_NAME, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
