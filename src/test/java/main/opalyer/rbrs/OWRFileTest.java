/*
 * Checks the OWRFile record codec: values written in order read back in the same order, and a read
 * past the end gives zero without moving the read position. It also checks that ChangeFile
 * overwrites a byte range of a file on disk.
 */
package main.opalyer.rbrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The little-endian records that game.in, map.oge and the saves are made of.
 */
public class OWRFileTest {

    @Test
    public void writtenRecordsReadBackAndReadsPastTheEndGiveZeros() {
        List<Byte> bytes = new ArrayList<>();
        OWRFile.writeMs("MODNEW", bytes);
        OWRFile.writeString("游戏", bytes);
        OWRFile.writeInt(900001, bytes);
        OWRFile.writeBool(true, bytes);
        byte[] data = new byte[bytes.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = bytes.get(i);
        }

        OWRFile file = new OWRFile(data);
        assertEquals("MODNEW", file.readMs());
        assertEquals("游戏", file.read_string());
        assertEquals(900001, file.read_int32());
        assertTrue(file.read_bool());
        // m_rpos now sits just after the last record, so any further read is past the end.
        int end = file.m_rpos;
        assertEquals(0, file.read_int32());
        assertEquals(end, file.m_rpos);
    }

    @Test
    public void changeFileClearsTheRangeInTheFile() throws Exception {
        java.io.File f = java.io.File.createTempFile("change", ".oge");
        f.deleteOnExit();
        assertTrue(OWRFile.writeFile(f.getPath(), new byte[]{1, 2, 3, 4, 5}));

        // Writing two zero bytes over positions 1 to 3 turns {1,2,3,4,5} into {1,0,0,4,5}.
        OWRFile.ChangeFile(f.getPath(), 1, 3, new byte[2]);
        assertArrayEquals(new byte[]{1, 0, 0, 4, 5}, java.nio.file.Files.readAllBytes(f.toPath()));
        // The path does not exist; the test only needs no exception to escape.
        OWRFile.ChangeFile(f.getPath() + ".absent", 1, 3, new byte[2]);
    }
}
