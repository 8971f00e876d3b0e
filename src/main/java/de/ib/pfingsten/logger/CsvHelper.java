/*
 * Logs checkouts as comma-separated rows in one file in external storage and reads them back.
 * writeCheckout appends one row per call and writes a header line only when the file is empty.
 * readCheckout skips that header and rebuilds each row into a Checkout. It uses the product list
 * passed in to decide how many count columns to read and in what order. The append overloads nest:
 * log, then checkout, then summary, then each product, all adding to one shared StringBuffer.
 */
package de.ib.pfingsten.logger;

import android.os.Environment;

import de.ib.pfingsten.HomeActivityViewModel;
import de.ib.pfingsten.ProductButtonViewModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CsvHelper {
	private static String CS = ",";
	private static File logFilePath = Environment.getExternalStorageDirectory();
	private static String logFileName = "wingos_checkouts.csv";
	/**
	 * This is static, so it is set once per process. After the first write, the file's first line
	 * is not checked again, even if the file is replaced while the app runs.
	 */
	private static boolean headerAlreadyWritten = false;
	
    public static void writeCheckout(List<ProductButtonViewModel> pbs, HomeActivityViewModel viewModel,
                                     POS pointOfSale)
    		throws IOException {
        if(!logFilePath.exists())
            logFilePath.mkdirs();
		
        File file = new File(logFilePath.getPath() + "/" + logFileName);
        // This does nothing if the file exists, and it guarantees that the reader opened below
        // finds a file.
        file.createNewFile();
    	
        // The true argument opens in append mode, so earlier rows are kept.
        BufferedWriter bw = new BufferedWriter(new FileWriter(logFilePath.getPath() + "/" + logFileName, true));

        if(!headerAlreadyWritten) {
        	BufferedReader reader = new BufferedReader(new FileReader(file));
			String firstLine = reader.readLine();
			reader.close();
			
        	// Only an empty file gets a header, so an existing file keeps its old product columns.
        	if(firstLine == null)
        		bw.append(appendHeader(pbs, null));
        	
        	headerAlreadyWritten = true;
        }
        
    	CheckoutLog checkoutLog = new CheckoutLog();
    	// A one-entry log reuses the list path, so this row has exactly the format
    	// append(Checkout) produces.
    	checkoutLog.checkoutList.add(new Checkout(pointOfSale, new Date(), viewModel, pbs));
    	
        // Each row starts with its own newline. That newline also ends the header line, and the
        // file never ends with a newline.
        bw.append(append(checkoutLog, null));
        bw.close();
    }
	
    public static CheckoutLog readCheckout(List<ProductButtonViewModel> pbs)
    		throws IOException {
        if(!logFilePath.exists())
            logFilePath.mkdirs();
		
        File file = new File(logFilePath.getPath() + "/" + logFileName);
        file.createNewFile();
    	
        CheckoutLog checkoutLog = new CheckoutLog();
        BufferedReader reader = null;
        
        try {
			reader = new BufferedReader(new FileReader(file));
			
			// first line is the header
			String line = reader.readLine();
			// An empty file returns null rather than an empty log, so callers must handle null.
			if(line == null)
				return null;
			
			while ((line = reader.readLine()) != null) {
				// Plain comma split with no quoting, so a value containing a comma shifts every
				// later column.
				String[] fields = line.split(CS);
				
				Date timestamp = Checkout.format.parse(fields[0]);
				POS posType = POS.parse(fields[1]);

				HomeActivityViewModel newAvm = new HomeActivityViewModel();
				newAvm.setTotalPrice(Double.parseDouble(fields[2]));
				newAvm.setBecherIn(Integer.parseInt(fields[3]));
				newAvm.setFlaschenIn(Integer.parseInt(fields[4]));
				newAvm.setBecherOut(Integer.parseInt(fields[5]));
				newAvm.setFlaschenOut(Integer.parseInt(fields[6]));
				newAvm.setPfandmarkenOut(Integer.parseInt(fields[7]));
				
				// Product counts start after the timestamp, POS and six summary columns, one per
				// entry of pbs in order. A row with too few fields throws here and is caught
				// below.
				int i = 8;
				ArrayList<ProductButtonViewModel> checkoutPbs = new ArrayList<ProductButtonViewModel>();
				for(ProductButtonViewModel currPb : pbs) {
					// Cloning gives each checkout its own counts while names and other data come
					// from the current product list.
					ProductButtonViewModel cloneP = currPb.clone();
					cloneP.setAnzahl(Integer.parseInt(fields[i++]));
					checkoutPbs.add(cloneP);
				}
				
				checkoutLog.checkoutList.add(new Checkout(posType, timestamp, newAvm, checkoutPbs));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any failure in a row stops the loop, and the rows parsed before it are still
			// returned.
			e.printStackTrace();
		} finally {
			if(reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
        return checkoutLog;
    }
	
    /**
     * Column order must match append(Checkout): timestamp, POS, six summary values, then one name
     * per product. Unlike data rows, the header ends with a trailing comma.
     */
    public static StringBuffer appendHeader(List<ProductButtonViewModel> pbs,
    		StringBuffer appendTo) {
    	if(appendTo == null)
    		appendTo = new StringBuffer();
    	appendTo.append("Timestamp");
    	appendTo.append(CS);
    	appendTo.append("POS");
    	appendTo.append(CS);
    	appendTo.append("Total");
    	appendTo.append(CS);
    	appendTo.append("Becher In");
    	appendTo.append(CS);
    	appendTo.append("Flaschen In");
    	appendTo.append(CS);
    	appendTo.append("Becher Out");
    	appendTo.append(CS);
    	appendTo.append("Flaschen Out");
    	appendTo.append(CS);
    	appendTo.append("Pfandmarken Out");
    	appendTo.append(CS);
    	
        for (ProductButtonViewModel currPb : pbs) {
        	appendTo.append(currPb.getName());
            appendTo.append(CS);
		}
        
        return appendTo;
    }
    
    public static StringBuffer append(CheckoutLog cl, StringBuffer appendTo) {
    	if(appendTo == null)
    		appendTo = new StringBuffer();
    	
        for(Checkout currCo : cl.checkoutList) {
        	append(currCo, appendTo);
        }

    	return appendTo;
    }
    
    /**
     * The leading newline separates this row from whatever precedes it in the file.
     */
    public static StringBuffer append(Checkout co, StringBuffer appendTo) {
    	if(appendTo == null)
    		appendTo = new StringBuffer();
    	appendTo.append("\n");
    	appendTo.append(Checkout.format.format(co.timestamp));
    	appendTo.append(CS);
    	// The enum's name is written here and read back by POS.parse. No comma follows because
    	// append(HomeActivityViewModel) begins with one.
    	appendTo.append(co.pointOfSale);
    	append(co.summary, appendTo);
    	
        for(ProductButtonViewModel currPb : co.productList) {
        	append(currPb, appendTo);
        }

    	return appendTo;
    }
    
    public static StringBuffer append(HomeActivityViewModel avm, StringBuffer appendTo) {
    	if(appendTo == null)
    		appendTo = new StringBuffer();
    	
    	appendTo.append(CS);
    	// The double is written in Java's default text form, which Double.parseDouble reads back.
    	appendTo.append(avm.getTotalPrice());
    	appendTo.append(CS);
    	appendTo.append(avm.getBecherIn());
    	appendTo.append(CS);
    	appendTo.append(avm.getFlaschenIn());
    	appendTo.append(CS);
    	appendTo.append(avm.getBecherOut());
    	appendTo.append(CS);
    	appendTo.append(avm.getFlaschenOut());
    	appendTo.append(CS);
    	appendTo.append(avm.getPfandmarkenOut());
    	
    	return appendTo;
    }
    
    public static StringBuffer append(ProductButtonViewModel pb, StringBuffer appendTo) {
    	if(appendTo == null)
    		appendTo = new StringBuffer();
    	
    	appendTo.append(CS);
    	// Each product adds one comma-prefixed count column.
    	appendTo.append(pb.getAnzahl());
    	
    	return appendTo;
    }
}
