/*
 * Holds one shared cache of decoded resource bitmaps, keyed by resource id. setContext must run
 * before getBitmap. getBitmap decodes a resource the first time it is asked for and then returns
 * the stored Bitmap until removeBitmap drops it.
 */
package com.tech.mangotab.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

public class BitmapCache {
  private volatile SparseArray<Bitmap> cache = new SparseArray<Bitmap>();
  private static BitmapCache instance = null;
  private Context context = null;
  private Bitmap.Config config = Bitmap.Config.RGB_565;
  
  private BitmapCache() {}

  public static synchronized BitmapCache getInstance(){
	    if(instance == null){
	       instance = new BitmapCache();
	    }
	    return instance;
	  }
  
  /**
   * A failed decode is not cached, so the next call for the same id tries again. This includes a
   * null context, whose exception decodeBitmap catches.
   */
  public synchronized Bitmap getBitmap(int resId){
	  Bitmap bitmap = null;
	  bitmap = cache.get(resId);
	  if(bitmap == null) {
		  bitmap = decodeBitmap(context,resId);
		  if(bitmap != null){
			  cache.put(resId, bitmap);
		  }
	  }
	  return bitmap;
  }
  
  public Bitmap decodeBitmap(Context context, int resId){
	  Bitmap bitmap  = null;
	  try {
		  BitmapFactory.Options opts = new BitmapFactory.Options();
		  bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
	  } catch (Exception e) {
		  e.printStackTrace();
	  } 
	  return bitmap;
  }
  
  public synchronized void setContext(Context context){
	  this.context = context;
  }
  
  public synchronized void removeBitmap(int resId){
	  cache.remove(resId);
  }
}
