/**
 * Stampa sullo standard output il testo di ogni evento di stato.
 */
public class ConsoleOut implements StatusListener
{
	public void notifyStatus(StatusEvent event)
	{
		System.out.println(event.getStatus());
	}
}
