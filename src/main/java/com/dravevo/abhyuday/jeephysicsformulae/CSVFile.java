/*
 * Holds one input stream and turns its text into comma-separated fields; read consumes and closes
 * the stream, so each instance gives one result.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CSVFile {

    InputStream inputStream;

    public CSVFile (InputStream inputStream){
        this.inputStream = inputStream;
    }

    /**
     * Each line's split overwrites row, so only the last line's fields come back, and an empty
     * stream returns null.
     */
    public String[] read(){

        String[] row = null;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;

        try {
            while ((line = bufferedReader.readLine()) != null){
                row = line.split(",");
            }
        } catch (IOException e) {
            throw new RuntimeException("Error in reading CSV file: "+e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: "+e);
            }
        }

        return row;
    }

}
