/**
 * Receives the progress of a job: how much is done out of the total.
 */
public interface ProgressListener
{
	public void notifyProgress(int nDone, int nTotal);
}
