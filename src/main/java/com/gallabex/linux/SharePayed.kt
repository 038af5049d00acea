/*
 * Reads and writes strings in the private "default" SharedPreferences file, caching the handle
 * from the first Context passed in.
 */
package com.gallabex.linux

import android.content.Context
import android.content.SharedPreferences

object SharePayed {

    private var sps:SharedPreferences? = null

    private fun getSps(context: Context):SharedPreferences{
        if(sps == null){
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    fun putString(key:String, value:String?, context: Context){
        // Null or blank values are skipped, so this can never clear a stored value; commit writes
        // synchronously.
        if(!value.isNullOrBlank()){
            val e: SharedPreferences.Editor = getSps(context).edit()
            e.putString(key, value)
            e.commit()
        }
    }

    fun getString( key:String, context: Context):String?{
        if (key.isNotBlank()){
            return getSps(context).getString(key, null);
        }
        return null
    }
}
