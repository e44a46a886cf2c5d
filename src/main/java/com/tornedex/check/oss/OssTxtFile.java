package com.tornedex.check.oss;

import com.tornedex.check.bean.TempPatchItem;
import com.tornedex.common.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The samples file of a temperature monitoring: one line "time,value,estimate,mark" per reading.
 * It is kept in the app's files under its OSS object key, so an uploaded or downloaded file is
 * found again by the key alone.
 */
public class OssTxtFile {
    private static final String FOLDER = "temperature/";

    /** The OSS object key of a samples file. */
    public static String getObjectKey(String fileName) {
        return FOLDER + fileName;
    }

    /** Where the samples file of this name lies on the phone. */
    public static String getlocalFilePath(String fileName) {
        return localFile(getObjectKey(fileName)).getPath();
    }

    public static boolean localFileExist(String objectKey) {
        return objectKey != null && localFile(objectKey).isFile();
    }

    /** Appends one reading to the samples file. */
    public static void writeToFile(String fileName, String time, String value, String estimateValue, String mark) {
        File file = localFile(getObjectKey(fileName));
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + "," + value + "," + estimateValue + "," + mark + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves a downloaded samples file under its object key. */
    public static void writeToFile(InputStream content, String objectKey) {
        File file = localFile(objectKey);
        file.getParentFile().mkdirs();
        try (InputStream in = content; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** The readings of a samples file, in order; lines that are not four fields are skipped. */
    public static List<TempPatchItem> readToFile(String objectKey) {
        List<TempPatchItem> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(localFile(objectKey)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length != 4) {
                    continue;
                }
                TempPatchItem item = new TempPatchItem();
                item.setTime(fields[0]);
                item.setValue(fields[1]);
                item.setEstimateValue(fields[2]);
                item.setMark(fields[3]);
                items.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }

    private static File localFile(String objectKey) {
        return new File(BaseApplication.getContex().getFilesDir(), objectKey);
    }
}
