/*
 * Checks that CSVFile.read returns only the comma-split fields of the last line, and returns null
 * for an empty stream.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CSVFileTest {

    @Test
    public void onlyTheLastLinesFieldsAreKeptAndAnEmptyStreamGivesNull() {
        // Two lines are given so that the first, "Old,Row", must be dropped and only the second's
        // two fields remain.
        byte[] csv = "Old,Row\nKinematics,Laws of Motion\n".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(new String[] {"Kinematics", "Laws of Motion"}, new CSVFile(new ByteArrayInputStream(csv)).read());
        assertNull(new CSVFile(new ByteArrayInputStream(new byte[0])).read());
    }
}
