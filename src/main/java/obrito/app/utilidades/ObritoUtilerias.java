/*
 * Static file helpers used while the configuration is unpacked. One rewrites a single key in
 * obrito/config/config.properties, two others delete a directory or a file through Apache Commons
 * IO, and a writer emits properties as key=value lines. initProps reads the whole file, changes
 * one entry and writes it back through store. That file must therefore already exist relative to
 * the working directory before the call.
 */
package obrito.app.utilidades;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class ObritoUtilerias {

static Logger logger = Logger.getLogger(ObritoConfig.class);
	
	/**
	 * The file is fully loaded before the output stream is opened, because FileOutputStream
	 * truncates it; if the file is missing, FileNotFoundException is thrown and nothing is
	 * written. Other keys keep their values, but comments and key order are not kept.
	 */
	public static void initProps(String clave,String valor) throws IOException {
        logger.info("Actualizando el archivo config.properties");
		File p = new File("obrito/config/config.properties");
		String file = p.getAbsolutePath();
		FileInputStream fis = new FileInputStream(file);
		Properties iprops = new Properties();
		iprops.load(fis);
		iprops.setProperty(clave, valor);
		FileOutputStream fos = new FileOutputStream(file);
		store(iprops, fos);
		fis.close();
		fos.close();
	    logger.info("Termino de actualizar el archivo config.properties");
	}
	
	// Borrar un directorio usando Apache Commons IO
		public static void deleteDirectory(String directoryName) {
			logger.info("Entrando a deleteDirectory -:");
			try {
				// directoryName es el nombre del directorio que se va a eliminar
				FileUtils.deleteDirectory(new File(directoryName));
			} catch (IOException e) {
				logger.error("Ocurrio un error al borrar al directorio de configuraciòn ");
				e.printStackTrace();
			}
		}
		
	// Borrar Archivo usando Apache Commons IO
		public static void deleteFile(String filename) {
			logger.info("Entrando a deleteFile -:");
			File file = new File(filename);

			if (file.isFile()) {
				if (FileUtils.deleteQuietly(file)) {
					logger.info("El archivo se elimino con exito!");
				} else {
					logger.info("El archivo no fue borrado!");
				}
			}
		}

	/**
	 * Writes each entry as key=value with backslashes doubled so Properties.load reads them back
	 * unchanged, e.g. C:\dir is written as C:\\dir. Closing the PrintWriter also closes the stream
	 * passed in.
	 */
	public static void store(Properties props, FileOutputStream propertyFileStream)
			throws FileNotFoundException {
		PrintWriter pw = new PrintWriter(propertyFileStream);
		for (Enumeration<?> e = props.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			pw.println(key + "=" + props.getProperty(key).replace("\\", "\\\\"));
		}
		pw.close();

	}
}
