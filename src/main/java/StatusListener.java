/**
 * Callback interface that receives status updates as StatusEvent objects.
 */
public interface StatusListener
{
	/**
	 * Each event carries its source object and status text.
	 */
	public void notifyStatus(StatusEvent event);
}
