import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers that drive the program's windows in the tests: find a window or a component, run code
 * on the event thread, answer a message box.
 */
public class Swing {
	/** Runs r on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks a button later on the event thread, for a click that opens a modal box. */
	public static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits until cond holds, for 10 seconds at the most. */
	public static void waitFor(String what, java.util.function.BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	/** The showing window whose title starts with the given text. */
	public static Window window(String title) throws Exception {
		Window[] found = new Window[1];
		waitFor("window " + title, () -> {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && t != null && t.startsWith(title)) found[0] = w;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The first component of the given class under root that passes the test. */
	public static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (cls.isInstance(c) && test.test(cls.cast(c))) return cls.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, cls, test);
				if (t != null) return t;
			}
		}
		return null;
	}

	public static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/**
	 * Waits for the message box titled title, answers it with value (and input, when not null) and
	 * returns its message.
	 */
	public static Object answer(String title, Object value, String input) throws Exception {
		Window w = window(title);
		JOptionPane p = find((Container) w, JOptionPane.class, x -> true);
		Object message = p.getMessage();
		edt(() -> {
			if (input != null) p.setInputValue(input);
			p.setValue(value);
		});
		waitFor("box closed", () -> !w.isShowing());
		return message;
	}
}
