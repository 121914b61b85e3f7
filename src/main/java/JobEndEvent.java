/**
 * Evento di stato che segnala la fine di un lavoro.
 */
public class JobEndEvent extends StatusEvent
{
	public JobEndEvent(Object source, String status)
	{
		super(source, status);
	}
}
