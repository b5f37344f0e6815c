package com.zenridor.help;

import com.zenridor.common.LWECommonUtils;
import com.zenridor.common.LWEConfUtils;
import com.zenridor.common.LWEProperties;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
     * <p>Opens the online help by using the current help set.
     * 
     */
public class LWEHelp {
	
	String fHelpJarName;
	
	
	static String DEFAULT_HELP_FILE_NAME = "Help_" + LWECommonUtils.getCompanyName()+"_"+"en_US.jar";
	
	
    /** The single instance of the help system */
    private static LWEHelp instance = null;

    static String fHsName = null;
    static String fHsPath = null;


    static HelpSet fMainHelpSet = null;
    static HelpBroker fMainHelpBroker = null;

    static boolean fInstantHelp = false;
    
    static boolean fHelpAvailable = true;

    /**
     * Sets the singleton only after initialize() returns, so a failed load leaves instance null
     * and getInstance() can record the failure.
     */
    private LWEHelp() throws Exception {
        initialize();
        instance = this;
    }

    public static DefaultHelpBroker getHelpBroker() throws Exception{
    	if (fMainHelpBroker == null)
    		getInstance();
    	// Size and location are reapplied on every call, so callers get 1000x800 at the origin and
    	// not the 640x420 set in initialize().
    	fMainHelpBroker.setSize(new Dimension(1000,800));
    	fMainHelpBroker.setLocation(new Point(0,0));
        return (DefaultHelpBroker) fMainHelpBroker;
    }

    public static HelpSet getHelpSet() throws Exception{
    	if (fMainHelpSet == null)
    		getInstance();
        return fMainHelpSet;
    }

    /**
     * Get the instance of the help system.
     * @return The instance of the help system.
     */
    public static LWEHelp getInstance() throws Exception{
        // A failed load sets fHelpAvailable to false, and every later call throws at once without
        // retrying, for the rest of the process.
        if (instance == null) {
        	if (!fHelpAvailable)
        		throw new Exception();
        	try{
        		new LWEHelp();
        	} catch (Exception e){
        		fHelpAvailable = false;
        		throw e;
       		}
        }
        return instance;
    }

    /**
     * Always returns a one-element array; on a malformed URL the element stays null and the error
     * only goes to stderr.
     */
    protected URL[] getUrlArray(String url) {
        URL[] result = new URL[1];
        try {
            result[0] = new URL(url);
        } catch (Exception ex) {
            System.err.println("cannot create URL for " + url);
        }
        return result;
    }

    private void initialize() throws Exception {
        fHelpJarName = "Help_"+ LWECommonUtils.getCompanyName()+"_"+ LWEConfUtils.getLocale()+".jar";
        loadHSFile();
        ClassLoader cl = new URLClassLoader(getUrlArray(fHsPath));
        // The class loader reaches only the one jar URL, so the helpset is looked up inside that
        // jar under the configured locale.
        URL url = HelpSet.findHelpSet(cl,fHsName,LWEConfUtils.getLocale());
        if (url == null)
            throw new Exception("can not find help file: " + fHelpJarName);
        try {
            fMainHelpSet = new HelpSet(null, url);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception("can not find help file: " + fHelpJarName);
        }
        fMainHelpBroker = fMainHelpSet.createHelpBroker();
        try {
        	fMainHelpBroker.setSize(new Dimension(640,420));
        	fMainHelpBroker.setLocation(new Point(0,0));
        	fMainHelpBroker.setLocale(LWEConfUtils.getLocale());
        } catch (Exception ex) {
                ex.printStackTrace();
                throw new Exception("can not find help file: " + fHelpJarName);
        }
    }

    /**
     * Triggers loading on the first call, so it can be slow once; after a failure it returns false
     * without trying again.
     */
    public static boolean isAvailable(){
    	boolean result;
    	try{
    		getInstance();
    		result = true;
    	} catch (Exception e){ 
    		result = false;
    	}
	return result;	
    }
    
    
    
    /**
     * Looks for the help file.
     * Sets fHsPath and fHsName
     * @throws Exception when no help file could be found
     */
    protected void loadHSFile() throws Exception {
      String helpJarPath = LWECommonUtils.getEtcPath();
      File hsFile = new File(helpJarPath + fHelpJarName);
      hsFile = new File(hsFile.getAbsolutePath());
      if (!hsFile.exists()){
    	  // Only tried when the locale jar is missing from the etc path; a null result keeps the
    	  // old file, so the next check falls through to the default jar.
    	  String fileName = LWEProperties.findFileInClassPath(fHelpJarName);
    	  if (fileName != null)
    		  hsFile = new File(fileName);
    	  if (!hsFile.exists()) 
    		  hsFile = new File(helpJarPath + DEFAULT_HELP_FILE_NAME);
    	  if (!hsFile.exists()){
    		  	throw new Exception("can not find help file: " + fHelpJarName);
    	  }
    	  fHelpJarName = hsFile.getName();
      }
      String path = openHSFile(hsFile);

      try {
        fHsPath = hsFile.getAbsoluteFile().toURL().toString();
      }catch (MalformedURLException mue) {
        System.out.println(mue);
        fHsPath = "";
        throw new Exception("Can not find help file: " + path);
      }
    }

    /**
     * Opens hsFile, which must be a .jar file, and looks for the
     * first helpset (.hs) entry in it.
     * Sets fHsName to the name of that entry, or to an empty string
     * when the jar contains no helpset.
     * @param hsFile
     * @return the path of the jar file
     * @throws Exception when hsFile is no .jar file or cannot be read
     */
    protected String openHSFile(File hsFile) throws Exception {
    	fHsName = hsFile.getName();
    	String path = null;
    	if(fHsName.endsWith(".jar")) {
    		path = hsFile.getPath();
    		// Stays empty if the jar has no .hs entry, and that empty name is then passed to
    		// findHelpSet.
    		fHsName = "";
    		try (JarFile jar = new JarFile(hsFile)) {
    			for(Enumeration<JarEntry> entries = jar.entries();entries.hasMoreElements();)	{
    				ZipEntry entry = entries.nextElement();
    				String entryName = entry.getName();
    				// Takes the first .hs entry in jar order; any later helpsets are ignored.
    				if(entryName.endsWith(".hs")) {
    					fHsName = entryName;
    					break;
    				}
    			}
    		}catch(IOException ee) {
    			System.out.println(path +" doesn't have an Helpset");
    			throw new Exception("Can not find help file: " + path);
    		}
    	} else {
    		System.out.println(fHsName+" Helpfile is no .jar-file");
			throw new Exception("Can not find help file: " + hsFile.getPath());
    	}
    	return path;
}

}// LWEHelp
