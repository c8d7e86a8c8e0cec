package obrito;

import java.security.Permission;

/**
 * Ayuda de pruebas: detiene System.exit para que una prueba vea con que estado
 * terminaria el programa, sin terminar la JVM de las pruebas.
 */
public class SalidaInterceptada extends SecurityException {

	private static final long serialVersionUID = 1L;
	public final int estado;

	private SalidaInterceptada(int estado) {
		super("System.exit(" + estado + ")");
		this.estado = estado;
	}

	/** Ejecuta la accion y regresa el estado de System.exit, o -1 si no salio. */
	@SuppressWarnings({ "deprecation", "removal" })
	public static int ejecutar(Runnable accion) {
		// The installed manager allows every permission except exit, which it turns into this
		// exception.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SalidaInterceptada(status);
			}
		});
		try {
			accion.run();
			// -1 means the action returned without calling System.exit.
			return -1;
		} catch (SalidaInterceptada salida) {
			return salida.estado;
		} finally {
			// Removed in every case, so later code can exit normally.
			System.setSecurityManager(null);
		}
	}
}
