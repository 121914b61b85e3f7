/**
 * Evento di stato che segnala che non c'era niente da fare.
 */
public class NothingToDoEvent extends StatusEvent
{
	public NothingToDoEvent(Object source, String status)
	{
		super(source, status);
	}
}
