/**
 *	Il server di news scelto.
 */
public class ServerInfo {
	public String sServerName;
	public int nServerPort;

	public ServerInfo(String sServerName, int nServerPort) {
		this.sServerName = sServerName;
		this.nServerPort = nServerPort;
	}
}
