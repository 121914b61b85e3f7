import java.awt.Component;
import java.awt.Window;

/**
 * Sistema le finestre sullo schermo.
 */
public class WindowPlacer
{
	/**
	 * Centra una finestra sopra un'altra, o sopra lo schermo quando l'altra
	 * manca o non &egrave; visibile.
	 */
	public static void centerChildOverParent(Window child, Component parent)
	{
		child.setLocationRelativeTo(parent);
	}
}
