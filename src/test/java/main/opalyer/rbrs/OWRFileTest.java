package main.opalyer.rbrs;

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
        int end = file.m_rpos;
        assertEquals(0, file.read_int32());
        assertEquals(end, file.m_rpos);
    }
}
