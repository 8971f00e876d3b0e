/*
 * Keeps the whole checkout log as pretty-printed JSON in one file in external storage. Every write
 * reads the full log, adds one checkout stamped with the current time and rewrites the file. The
 * cost of a write therefore grows with the number of stored checkouts.
 */
package de.ib.pfingsten.logger;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.ib.pfingsten.HomeActivityViewModel;
import de.ib.pfingsten.ProductButtonViewModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;
import java.util.List;

public class GsonHelper {
	private static File logFilePath = Environment.getExternalStorageDirectory();
	private static String logFileName = "wingos_checkouts.txt";
	private static Gson gson = new GsonBuilder()
			.setPrettyPrinting()
			.create();
	
    public static void writeCheckout(List<ProductButtonViewModel> pbs, HomeActivityViewModel viewModel,
                                     POS pointOfSale)
    		throws IOException {
    	CheckoutLog checkoutLog = readCheckout();
    	
    	checkoutLog.checkoutList.add(new Checkout(pointOfSale, new Date(), viewModel, pbs));
    	BufferedWriter bw =
    	         new BufferedWriter(new FileWriter(logFilePath.getPath() + "/" + logFileName));

    	gson.toJson(checkoutLog, bw);
    	bw.close();
    }
	
    public static CheckoutLog readCheckout()
    		throws IOException {
        if(!logFilePath.exists())
            logFilePath.mkdirs();
		
        File file = new File(logFilePath.getPath() + "/" + logFileName);
        file.createNewFile();
    	
        FileInputStream fis = new FileInputStream(file);
        Reader reader = new InputStreamReader(fis);
        
    	// An empty file yields null here, which the check below turns into an empty log.
    	CheckoutLog checkoutLog = gson.fromJson(reader, CheckoutLog.class);
    	
    	reader.close();
    	fis.close();
    	
    	if (checkoutLog == null || checkoutLog.checkoutList == null) {
    		checkoutLog = new CheckoutLog();
    	}
    	return checkoutLog;
    }
}
