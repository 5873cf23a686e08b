/*
 * Handles uncaught exceptions by writing the stack trace, with the device maker, the model and
 * fields split from the trace's first line, to a ".stacktrace" file in the app's files directory.
 * It then passes the same thread and exception to the handler given at construction. The file step
 * is wrapped in its own try block, so a failure there cannot stop that hand-off.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

import app.util.Logger;

/**
 * CrashLogHandler is an exception handler to catch all the unhandled exception. 
 * On occurrence of the exception, the stack trace of the exception is stored in 
 * internal storage of the application.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The exception is always forwarded to this handler once the file step is done, whether or not
     * the write succeeded.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;
    
    public CrashLogHandler(Context ctx, final Thread.UncaughtExceptionHandler pDefaultExceptionHandler) {
        // Keep the default exception handler
        defaultHandler = pDefaultExceptionHandler;
        context = ctx;
    }

    @Override
    @SuppressLint("NewApi")
    public void uncaughtException(Thread t, Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        
        try {
			Random rndGen = new Random();
			
			// The file name is a random number from 0 to 99998. A number that was already used
			// replaces the earlier file, because FileWriter opened on a path truncates it.
			String fileName = "" + Integer.toString(rndGen.nextInt(99999));
			String dirName = CrashLogUploader.getLogDirectory(this.context);
			
			Logger.errorNoTag("Writing unhandled exception to: " + dirName + "/" + fileName + ".stacktrace");
		
	        final BufferedWriter writer = new BufferedWriter(new FileWriter(dirName + "/" + fileName + ".stacktrace"));
	        // Example: the first line "java.lang.IllegalStateException: bad state" splits into 2
	        // parts, giving Cause "java.lang.IllegalStateException", Message " bad state", and
	        // "{null}" for Root Cause and the second Message. A fifth part is appended after " :".
	        // Later parts are left out of the header but still appear in the full trace below.
	        String[] exceptionDiag = result.toString().split("\n")[0].split(":");
	        int divLength = exceptionDiag.length;

            String logMessageContents = "Device Manufacturer : " + Build.MANUFACTURER + "\n" 
                    + "Device Model : " + Build.MODEL + "\n"
                    + "Cause : " + (divLength >0 ? exceptionDiag[0] : "{null}")
		            + "\nMessage : "  + (divLength >1 ? exceptionDiag[1] : "{null}") + "\n"
		            + "Root Cause : " + (divLength >=3 ? exceptionDiag[2] : "{null}") + "\n"
		            + "Message : " + (divLength >= 4 ? exceptionDiag[3] : "{null}") 
		            + ( divLength>=5 ? " :" + exceptionDiag[4] : "")
		            + "\nStackTrace : \n" + result.toString();


            writer.write(logMessageContents);

	        writer.flush();
	        writer.close();
	        
	        final File file = new File(dirName + "/" + fileName + ".stacktrace");
	        if(file.exists()) {
	    		// Passing false for ownerOnly makes the file readable by all users, not only by
	    		// the app.
	    		file.setReadable(true, false);
		    }
        } catch (Exception ex) {
            // Any failure while naming, writing or marking the file is logged here, and the method
            // goes on.
            Logger.error("Exception while catching generic DefaultExceptionHandler", ex.getMessage());
        }
        
        // The trace is logged and forwarded after the file step, so the default handler acts only
        // once the write has been attempted.
        Logger.errorNoTag(result.toString());
        // pass the exception on to the default handler
        defaultHandler.uncaughtException(t, e);
    }
}
