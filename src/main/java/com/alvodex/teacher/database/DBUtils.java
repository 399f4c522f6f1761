/*
 * Resolves where the SQLite files live and records the chosen file in static fields shared by all
 * subclasses. Both methods build a folder inside the app's private directory, named by the
 * server's database name, and create the folder and an empty file when they are missing. The
 * resulting path is stored in dbpath, which the caller must read before another setter overwrites
 * it.
 */
package com.alvodex.teacher.database;

import android.content.Context;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;

import java.io.File;
import java.io.IOException;

public abstract class DBUtils {

    protected static String dbpath;
    protected static String dbname;

    public static void setDbpath(Context context,String name){
        dbname = name;
        File dirFile = context.getDir(TeacherApplication.serverInfo().getServerDBName(),Context.MODE_PRIVATE);
        // Each user gets a subfolder named by user ID, so switching user and reopening yields a
        // separate file.
        File userFile = new File(dirFile.getPath()+File.separator+TeacherApplication.userID());
        if(!userFile.exists()){
            userFile.mkdirs();
        }
        File file = new File(userFile+File.separator+dbname);
        if(!file.exists()){
            try {
                file.createNewFile();
            }catch (IOException e){
                // A failed create is only printed, and dbpath is still set to this path below.
                BaseException.print(e);
            }
        }
        dbpath = file.getPath();
    }

    public static void setServerDbpath(Context context){
        dbname = "Server.db";
        File dirFile = context.getDir(TeacherApplication.serverInfo().getServerDBName(),Context.MODE_PRIVATE);
        File userFile = new File(dirFile.getPath());
        if(!userFile.exists()){
            userFile.mkdirs();
        }
        File file = new File(userFile+File.separator+dbname);
        if(!file.exists()){
            try {
                file.createNewFile();
            }catch (IOException e){
                BaseException.print(e);
            }
        }
        dbpath = file.getPath();
    }


}
