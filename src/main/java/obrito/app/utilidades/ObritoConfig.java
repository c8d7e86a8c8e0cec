/*
 * Spring Java configuration that imports applicationContext.xml and reads the jdbc.* entries and
 * obrito.portvoz out of a bean named propertiesObrito through SpEL @Value expressions. It then
 * hands them out as one ConfigProperties bean named configproperties. Field injection finishes
 * before the @Bean method runs, so the bean gets the values present when the context is built. A
 * context that is already running keeps those values even if the file changes later.
 */
package obrito.app.utilidades;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

//Se Importa el ApplicationContext.xml de Spring
@Configuration
@ImportResource( {"classpath:/applicationContext.xml"} )
public class ObritoConfig {
	
	static Logger logger = Logger.getLogger(ObritoConfig.class);
	// Each expression indexes the propertiesObrito map by key; a key that is absent gives null
	// rather than an error.
	@Value("#{propertiesObrito['jdbc.ipdb']}")
	private String ipdb;

	@Value("#{propertiesObrito['jdbc.portdb']}")
	private String portdb;

	@Value("#{propertiesObrito['jdbc.schemadb']}")
	private String schemadb;

	@Value("#{propertiesObrito['jdbc.username']}")
	private String username;

	@Value("#{propertiesObrito['jdbc.password']}")
	private String password;

	@Value("#{propertiesObrito['jdbc.dbowner']}")
	private String dbowner;

	@Value("#{propertiesObrito['jdbc.tnsname']}")
	private String tnsname;
	
	@Value("#{propertiesObrito['jdbc.tipodeconexion']}")
	private String tipodeconexion;
	
	@Value("#{propertiesObrito['obrito.portvoz']}")
	private String portvoz;
	
    // Copies every injected field into a new ConfigProperties; as a singleton bean it is built
    // once per context and that instance is shared.
    @Bean(name="configproperties")
    public ConfigProperties configuracionProperties(){
            ConfigProperties configproperties = new ConfigProperties();
            configproperties.setIpdb(ipdb);
            configproperties.setPortdb(portdb);
            configproperties.setSchemadb(schemadb);
            configproperties.setUsername(username);
            configproperties.setPassword(password);
            configproperties.setDbowner(dbowner);
            configproperties.setTnsname(tnsname);
            configproperties.setPortvoz(portvoz);
            configproperties.setTipodeconexion(tipodeconexion);
            return configproperties;
    }

}
