package com.mivarex.calculator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers over one SharedPreferences file with one entry per key, plus file and time
 * utilities.
 */
public class Custom {

    //used to store shared preferences
    static String SPF_NAME = "CALCSPF";

    /**
     * Save object to SharePreferences
     * @param context
     * @param keyName
     * @param obj
     */
    public static void saveDataObject(Context context, String keyName, CustomBean obj) {
        //Save to shared preference
        SharedPreferences settings = context.getSharedPreferences(SPF_NAME,  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        //convert object to JSON
        String dataStr = gson.toJson(obj);
        editor.putString(keyName, dataStr);
        // commit() writes synchronously. clear() comes after it and is never committed, so it
        // removes nothing stored. If it were moved before commit(), it would drop every other key
        // in the file.
        editor.commit();
        editor.clear();
    }

    /**
     * Read data from SharePreference
     * @param context
     * @param keyName
     * @return
     */
    public static CustomBean readBeanData(Context context, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(SPF_NAME,  Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key yields null, and Gson returns null for null input, so callers must handle
        // a null bean.
        String jsonData=settings.getString(keyName, null);
        //convert JSON to object
        CustomBean defineBean = gson.fromJson(jsonData, CustomBean.class);
        return defineBean;
    }

    public static String readExpData(Context context, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(SPF_NAME,  Context.MODE_PRIVATE);
        // Returns the raw stored JSON, or null when the key was never saved.
        String jsonData=settings.getString(keyName, null);
        return jsonData;
    }

    /**
     * Save string to text file in the app's external files directory
     * @param context
     * @param saveFileContent
     * @param saveFileName
     */
    protected void saveDataToFile(Context context,String saveFileContent,String saveFileName) {
        try {

            String savePath = ""+context.getExternalFilesDir("");

            File folder = new File(savePath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(savePath, saveFileName);

            // Overwrites any file of that name, and getBytes() uses the platform default charset.
            // Failures are only logged.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(saveFileContent.getBytes());
                stream.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * yyyy-MM-dd HH:mm format
     */
    public static String getDateTime() {
        Date c = new Date();
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // across threads. It uses the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = df.format(c);
        return formattedDate;
    }





}
