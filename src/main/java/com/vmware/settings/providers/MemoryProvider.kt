/*
 * Serves settings requests from an in-memory map keyed by dot-separated keypaths. Each operation
 * reads the keypath from the Context it is given and writes either a result or an error back into
 * that same Context. A null context is ignored. Any exception is logged and reported with this
 * provider's error code and name.
 */
package com.vmware.settings.providers

import com.vmware.settings.Value
import com.vmware.xsw.settings.logger.LoggerLevel
import com.vmware.xsw.settings.logger.LoggerFacade.logAt

class MemoryProvider : NoOpProvider()
{
	/**
	 * A flat map in which nesting is only implied by the dots in each key.
	 */
	val values: HashMap<String, Value> = HashMap()
	
	override fun count(context: Context?)
	{
		if (context == null)
			return
		
		try
		{
			val keypath = context.keypath
			val rootKeypathComponents = keypath.split('.').toTypedArray()
			val immediateSubkeyKeypaths = mutableSetOf<String>()
			
			// Children are only counted when no value is stored at the keypath itself
			if (values[keypath] == null)
			{
				// The trailing dot keeps a key such as "a.bc" from matching keypath "a.b".
				val rootKeypath = "$keypath."
				val subkeys =
					values.filterKeys {
						// Keeps keys at most two levels below the keypath. For keypath "a", the
						// key "a.b.c" leaves "b.c" with 2 parts and is kept, while "a.b.c.d" is
						// dropped.
						it.startsWith(rootKeypath) && it.drop(rootKeypath.length).split('.').size <= 2
					}
				
				for (subkey in subkeys.keys)
				{
					val subkeyComponents = subkey.split('.').toTypedArray()
					// The index equal to the keypath's component count picks the first component
					// after the prefix. For "a.b", with 2 components, the key "a.b.x.y" gives
					// index 2, which is "x". The set counts "a.b.x" and "a.b.x.y" once.
					val immediateSubkey = subkeyComponents[rootKeypathComponents.size]
					immediateSubkeyKeypaths.add(immediateSubkey)
				}
			}
			
			// The count is 0 when a value is stored at the keypath itself or when no key matches.
			context.setResult(Value.createWithInt(immediateSubkeyKeypaths.size))
		}
		catch (t: Exception)
		{
			val errorMessage = "MemoryProvider.count() failed. ${t.stackTraceToString()}"
			logAt(LoggerLevel.error, errorMessage)
			context.setError(ERROR_CODE, PROVIDER_NAME, errorMessage)
		}
	}
	
	override fun exists(context: Context?)
	{
		if (context == null)
			return
		
		try
		{
			val keypath = context.keypath
			val exists = values.containsKey(keypath)
			context.setResult(Value.createWithBool(exists))
		}
		catch (t: Exception)
		{
			val message = "MemoryProvider.exists() failed. ${t.stackTraceToString()}"
			logAt(LoggerLevel.error, message)
			context.setError(ERROR_CODE, PROVIDER_NAME, message)
		}
	}
	
	override fun get(context: Context?)
	{
		if (context == null)
			return
		
		try
		{
			val keypath = context.keypath
			if (values.containsKey(keypath))
				// A missing key leaves the result unmodified rather than setting one.
				context.setResult(values[keypath])
			else
				context.setUnmodifiedResult()
		}
		catch (t: Exception)
		{
			val errorMessage = "MemoryProvider.get() failed. ${t.stackTraceToString()}"
			logAt(LoggerLevel.error, errorMessage)
			context.setError(ERROR_CODE, PROVIDER_NAME, errorMessage)
		}
	}
	
	override fun remove(context: Context?)
	{
		if (context == null)
			return
		
		try
		{
			val keypath = context.keypath
			val removedValue = values.remove(keypath)
			// True only when a value was actually stored and removed.
			context.setResult(Value.createWithBool(removedValue != null))
		}
		catch (t: Exception)
		{
			val message = "MemoryProvider.remove() failed. ${t.stackTraceToString()}"
			logAt(LoggerLevel.error, message)
			context.setError(ERROR_CODE, PROVIDER_NAME, message)
		}
	}
	
	override fun set(context: Context?)
	{
		if (context == null)
			return
		
		try
		{
			val keypath = context.keypath
			// The value to store arrives in the context's result, and set then leaves the result
			// unmodified.
			val value = context.result
			values[keypath] = value
			context.setUnmodifiedResult()
		}
		catch (t: Exception)
		{
			val errorMessage = "MemoryProvider.set() failed. ${t.stackTraceToString()}"
			logAt(LoggerLevel.error, errorMessage)
			context.setError(ERROR_CODE, PROVIDER_NAME, errorMessage)
		}
	}
	
	companion object
	{
		// These identify this provider in every error it reports.
		const val PROVIDER_NAME = "com.vmware.xsw.settings.memoryprovider"
		const val ERROR_CODE = 900801
	}
}
