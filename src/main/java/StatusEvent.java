/**
 * The status text and source can both be replaced after construction.
 */
public class StatusEvent
{
	private Object source; //oggetto che ha attivato l'evento
	private String status; //l'evento vero e proprio

	public StatusEvent(Object source, String status)
	{
		this.source = source;
		this.status = status;
	}

	public Object getSource() { return source; }
	public String getStatus() { return status; }

	public void setSource(Object source) { this.source = source; }
	public void setStatus(String status) { this.status = status; }
}
