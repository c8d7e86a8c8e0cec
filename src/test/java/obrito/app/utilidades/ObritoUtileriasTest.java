/*
 * Checks that ObritoUtilerias.initProps rewrites one key of obrito/config/config.properties under
 * the working directory and keeps every other key. The test seeds that file from the classpath
 * copy, applies two updates and compares the whole property set.
 */
package obrito.app.utilidades;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

public class ObritoUtileriasTest {

	@Test
	public void initPropsReescribeUnaClaveYConservaLasDemas() throws Exception {
		Properties original = new Properties();
		original.load(getClass().getResourceAsStream("/obrito/config/config.properties"));
		// A relative path, resolved against the working directory: the file initProps is expected
		// to rewrite.
		File archivo = new File("obrito/config/config.properties");
		archivo.getParentFile().mkdirs();
		FileOutputStream copia = new FileOutputStream(archivo);
		original.store(copia, null);
		copia.close();
		try {
			ObritoUtilerias.initProps("obrito.portvoz", "6060");
			ObritoUtilerias.initProps("jdbc.url", "jdbc:oracle:thin:@127.0.0.1:1521:ORCL");
			Properties reescrito = new Properties();
			InputStream lectura = new FileInputStream(archivo);
			reescrito.load(lectura);
			lectura.close();
			Properties esperado = (Properties) original.clone();
			esperado.setProperty("obrito.portvoz", "6060");
			esperado.setProperty("jdbc.url", "jdbc:oracle:thin:@127.0.0.1:1521:ORCL");
			assertEquals(esperado, reescrito);
		} finally {
			// Removes the whole obrito folder even when an assertion fails, since other tests
			// check that it does not exist.
			ObritoUtilerias.deleteDirectory("obrito");
		}
	}
}
