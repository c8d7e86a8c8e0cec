/*
 * Checks that the database answers by asking the serviceControllerDAO bean for
 * getTotalNumberOft_interf_voz_seg under the given owner. It shows the outcome in a dialog and
 * returns the number. The context comes from applicationContext.xml and is static, built once when
 * the class loads and shared by every instance; each instance looks up the DAO bean when it is
 * constructed.
 */
package obrito.app.utilidades;

import obrito.app.controllers.IApplicationControllerDAO;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestConexionOracle {
	
	static Logger logger = Logger.getLogger(TestConexionOracle.class);
	static ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
	IApplicationControllerDAO applicationControlerDAO = (IApplicationControllerDAO) context.getBean("serviceControllerDAO");
	
	public int testConexionoracle(String dbowner) {
        logger.info("Realizando test de conexión a base de datos. ");
		int valor = applicationControlerDAO.getTotalNumberOft_interf_voz_seg(dbowner);
		// Zero or more counts as a working connection; any negative result is reported as invalid.
		// The dialog is modal, so the method returns only after the user closes it.
		if(valor>=0){
			logger.info("Comienza a guardar la Configuraciòn del testconexion en el archivo config.properties. Valor Test "+valor);
			String message = "Conexion Correcta !!";
			String title = "SocketServerV2.0";
			JOptionPane.showMessageDialog(null, message, title,JOptionPane.INFORMATION_MESSAGE);
			logger.info("Prueba de Conexion cambio a status YES (Conexion sucessfull) ");
		}else{
			logger.info("Comienza a guardar la Configuraciòn del testconexion en el archivo config.properties. Valor Test "+valor);
			String message = "Conexion Invalida!!\nVerifique con el Administrador del Sistema ";
			String title = "SocketServerV2.0";
			JOptionPane.showMessageDialog(null, message, title,JOptionPane.ERROR_MESSAGE);
			logger.info("Prueba de Conexion cambio a status NO (No esta correcta la configuración a la base de datos varifique con el administrador del sistema) ");
		}
		
		return valor;
   }

}
