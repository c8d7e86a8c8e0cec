/*
 * Plain holder for database connection settings and a voice socket port, each kept as an unparsed
 * string with one getter and one setter; nothing is validated, so any field may be null or hold
 * text that is not a number.
 */
package obrito.app.utilidades;

public class ConfigProperties {

	private String ipdb;
	private String portdb;
	private String schemadb;
	private String username;
	private String password;
	private String dbowner;
	private String tnsname;
	private String tipodeconexion;
	/**
	 * Voice socket port as text, filled from the key obrito.portvoz and shown for editing by
	 * ConfPortFormSocketServer.
	 */
	private String portvoz;
	
	
	public String getPortvoz() {
		return portvoz;
	}
	public void setPortvoz(String portvoz) {
		this.portvoz = portvoz;
	}
	public String getTnsname() {
		return tnsname;
	}
	public void setTnsname(String tnsname) {
		this.tnsname = tnsname;
	}
	public String getIpdb() {
		return ipdb;
	}
	public void setIpdb(String ipdb) {
		this.ipdb = ipdb;
	}
	public String getPortdb() {
		return portdb;
	}
	public void setPortdb(String portdb) {
		this.portdb = portdb;
	}
	public String getSchemadb() {
		return schemadb;
	}
	public void setSchemadb(String schemadb) {
		this.schemadb = schemadb;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDbowner() {
		return dbowner;
	}
	public void setDbowner(String dbowner) {
		this.dbowner = dbowner;
	}
	public String getTipodeconexion() {
		return tipodeconexion;
	}
	public void setTipodeconexion(String tipodeconexion) {
		this.tipodeconexion = tipodeconexion;
	}

	
	
}
