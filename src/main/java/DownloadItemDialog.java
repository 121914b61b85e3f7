import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 *      Una finestra per lo scaricamento di un singolo elemento.
 */
public class DownloadItemDialog extends UpdateFrame {
		SingleDownloader sd = null;
		private NNTPConnection nntpc = null;

		/**
		 *      Un riferimento al dialogo genitore.
		 */
		private ArticleListDialog ald;

		/**
		 *      Crea una nuova istanza.
		 *
		 *      @param ald il dialogo genitore.
		 */
		public DownloadItemDialog(ArticleListDialog ald) {
			super();
			this.ald = ald;

			// Closing the window only hides the dialog and marks it as cancelled.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					bCanceled = true;
					hide();
				}
			});

            completeGUI();
			this.pack();
		}

        private void completeGUI() {
            sd = new SingleDownloader(jpdl, jpdl);
            sd.addStatusListener(this);
            sd.addStatusListener(new ConsoleOut());
			setTitle("Scaricamento di un singolo elemento");
			jbCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// freeze is called only when sd exists. Once a job has ended, this same button
					// serves as Chiudi.
					if ( sd != null ) sd.freeze();
					bCanceled = true;
					hide();
				}
			});
        }

		/**
		 * Each download opens a new connection. The progress value, the button, the title and the
		 * cancel flag are reset, and the reused SingleDownloader is re-initialised before its
		 * thread starts.
		 */
		public void show(String sDir, JoinedFile jfElement, String sNewsgroup,
				String sServer, int nPort) {
			nntpc = new NNTPConnection(sServer, nPort);
			WindowPlacer.centerChildOverParent(this, ald);
			jpb.setValue(0);
			jbCancel.setText(StringTable.UD_CANCEL);
			setTitle(StringTable.DI_TITLE);
			bCanceled = false;
			sd.init(sDir, nntpc, sNewsgroup, jfElement);
			new Thread(sd).start();
			super.show();
		}

        /**
         * Each end state turns the button into Chiudi. An error is also shown in a message box.
         */
        public void notifyStatus(StatusEvent e) {
            System.out.println("DownloadItemDialog: " + e.getStatus());
            if ( e instanceof NothingToDoEvent ) {
                System.out.println("Nothing to be done...");
                jbCancel.setText("Chiudi");
				setTitle("Scaricamento di un singolo elemento - Il file esiste!");
            } else if ( e instanceof JobEndEvent ) {
                System.out.println("End of single download job...");
				jbCancel.setText("Chiudi");
				setTitle("Scaricamento di un singolo elemento - Completato!");
			} else if ( e instanceof JobErrorEvent ) {
				JOptionPane.showMessageDialog(this, e.getStatus(),
						"Errore!", JOptionPane.OK_OPTION);
				jbCancel.setText("Chiudi");
				setTitle("Scaricamento di un singolo elemento - Errore!");
			}
        }
}
