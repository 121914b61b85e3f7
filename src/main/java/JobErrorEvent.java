/**
 * Evento di stato che segnala un errore che interrompe un lavoro.
 */
public class JobErrorEvent extends StatusEvent
{
	public JobErrorEvent(Object source, String status)
	{
		super(source, status);
	}
}
