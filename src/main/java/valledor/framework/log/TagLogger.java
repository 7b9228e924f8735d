/*
 * Keeps one logger per tag string in a shared table, so repeated getInstance calls with the same
 * tag return the same object. Each method writes only when LogConfig.enabled is set, under one
 * fixed log tag, and puts the calling thread's name and this logger's tag before the text.
 */
package valledor.framework.log;

import android.util.Log;

import java.util.Hashtable;

public final class TagLogger {
	private String tag;
	private static Hashtable<String, TagLogger> instances;
	
	static{
		instances = new Hashtable<String, TagLogger>();
	}
	
	private TagLogger(String tag){
		this.tag = tag;
	}
	
	public static TagLogger getInstance(String tag){
		TagLogger logger = instances.get(tag);
		if(logger == null){
			logger = new TagLogger(tag);
			instances.put(tag, logger);
		}
		return logger;
	}
	
	public final void verbose(String content){
		// Example: debug("x") on thread main with tag Pay logs "{Thread:main}[Pay:] x".
		if(LogConfig.enabled)
			Log.v("[SAF_FRAMEWORK_IAP]", "{Thread:"+Thread.currentThread().getName()+"}"+"["+this.tag+":] "+content);
	}
	
	public final void debug(String content){
		if(LogConfig.enabled)
			Log.d("[SAF_FRAMEWORK_IAP]", "{Thread:"+Thread.currentThread().getName()+"}"+"["+this.tag+":] "+content);
	}
	
	public final void error(String content){
		if(LogConfig.enabled)
			Log.e("[SAF_FRAMEWORK_IAP]", "{Thread:"+Thread.currentThread().getName()+"}"+"["+this.tag+":] "+content);
	}
}
