/*
 * Checks that the Spring configuration class ObritoConfig passes each key of config.properties
 * through unchanged: the configproperties bean through its getters, and the dataSource bean
 * through its URL, user and password. The expected values come from the same classpath file, so
 * the test holds for whatever that file contains.
 */
package obrito.app.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class ObritoConfigTest {

	@Test
	public void cadaClaveDeConfigPropertiesLlegaALaAplicacion() throws IOException {
		Properties props = new Properties();
		props.load(getClass().getResourceAsStream("/obrito/config/config.properties"));
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(ObritoConfig.class);
		ConfigProperties config = (ConfigProperties) ctx.getBean("configproperties");
		DriverManagerDataSource dataSource = ctx.getBean("dataSource", DriverManagerDataSource.class);

		// Keyed by property name, so a failed assertion names the key; LinkedHashMap keeps the
		// checking order fixed.
		Map<String, String> leidas = new LinkedHashMap<String, String>();
		leidas.put("jdbc.ipdb", config.getIpdb());
		leidas.put("jdbc.portdb", config.getPortdb());
		leidas.put("jdbc.schemadb", config.getSchemadb());
		leidas.put("jdbc.username", config.getUsername());
		leidas.put("jdbc.password", config.getPassword());
		leidas.put("jdbc.dbowner", config.getDbowner());
		leidas.put("jdbc.tnsname", config.getTnsname());
		leidas.put("jdbc.tipodeconexion", config.getTipodeconexion());
		leidas.put("obrito.portvoz", config.getPortvoz());
		leidas.put("jdbc.url", dataSource.getUrl());
		for (Map.Entry<String, String> leida : leidas.entrySet()) {
			// Without this check, a key missing from both the file and the bean would pass the
			// equality check as two nulls.
			assertNotNull(leida.getKey(), leida.getValue());
			assertEquals(leida.getKey(), props.getProperty(leida.getKey()), leida.getValue());
		}
		assertEquals(props.getProperty("jdbc.username"), dataSource.getUsername());
		assertEquals(props.getProperty("jdbc.password"), dataSource.getPassword());
		ctx.close();
	}
}
