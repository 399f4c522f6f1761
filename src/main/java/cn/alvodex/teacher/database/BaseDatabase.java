/*
 * Places each schema's file in the server's private app folder, then a subfolder named by the
 * current user id, then name plus ".db"; setupDbFile creates whatever is missing and leaves the
 * path in dbPath for the caller to open next.
 */
package cn.alvodex.teacher.database;

import android.content.Context;

import cn.alvodex.teacher.CustomApplication;

import java.io.File;
import java.io.IOException;

public abstract class BaseDatabase
{
  protected static String dbFileName;
  /**
   * Static and shared by every subclass, so each setupDbFile call replaces the path an earlier
   * call left.
   */
  protected static String dbPath;
  
  // Creates the database file under the server's and the user's folder and records its path
  public static void setupDbFile(Context context, String name)
  {
    dbFileName = name + ".db";
    File serverDir = context.getDir(CustomApplication.getInstance().getServerConfig().getServerDBName(), Context.MODE_PRIVATE);
    File userDir = new File(serverDir.getPath() + File.separator + CustomApplication.getUserId());
    if (!userDir.exists()) {
      userDir.mkdirs();
    }
    File dbFile = new File(userDir + File.separator + dbFileName);
    if (!dbFile.exists()) {
      try
      {
        dbFile.createNewFile();
      }
      catch (IOException e) {}
    }
    dbPath = dbFile.getPath();
  }
}
