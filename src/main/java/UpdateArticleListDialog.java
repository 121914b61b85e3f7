import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A dialog that wraps an ArticleListUpdater.
 */

public class UpdateArticleListDialog
             extends UpdateDialog {

  ArticleListUpdater alu = null;
  private NNTPConnection nntpc = null;
  private ArticleListDialog ald;

  public UpdateArticleListDialog(Frame frame, boolean modal,
                                 ArticleListDialog ald) {

    super(frame, modal);

    this.ald = ald;

    addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

        bCanceled = true;
        if (alu != null)
	        alu.freeze();

        setVisible(false);
        
      }

    });

    completeGUI();
    pack();

  }

  private void completeGUI() {

    // Built once per dialog. Each show() re-inits this same updater with a new connection.
    alu = new ArticleListUpdater(jpdl, jpdl);
    alu.addStatusListener(this);
    alu.addStatusListener(new ConsoleOut());

    setTitle(StringTable.UALD_TITLE); 

    jbCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

        // bCanceled is set before freezing and hiding, so a later JobEndEvent still hides the
        // dialog but skips ald.updateComplete().
				// Warns the listener...
				bCanceled = true;

        if (alu != null)
	        alu.freeze();

				// ...and then hides...
				hide();

      }

    });

  }

  public void show(String newsgroup, File output,
                   String server, int port) {

    nntpc = new NNTPConnection(server, port);

    // Filter that matches no item
    NewsFilter nf = new NewsFilter() {

      public boolean matches(XOVERItem xi) { return false; }

    };

    // Center the dialog over the article list dialog
    WindowPlacer.centerChildOverParent(this, ald);

    jpb.setValue(0);
    
    // Reset before starting, so a cancel from an earlier run does not suppress updateComplete for
    // this one.
    bCanceled = false;
    alu.init(nntpc, newsgroup, output, nf);
    // The thread is started from the event queue, which a modal dialog's show() serves only once
    // the dialog is visible, so an early end of the job cannot hide it before it is shown.
    SwingUtilities.invokeLater(new Thread(alu)::start);
    
    super.show();

  }  

  public void notifyStatus(StatusEvent se) {

    System.out.println("UpdateArticleListDialog: "+se.getStatus());
    if (se instanceof JobEndEvent) {
    
      if (! bCanceled) {

        ald.updateComplete();

      }

      // Hidden on every job end, whether or not the run was canceled.
      hide();
    
    } else if (se instanceof JobErrorEvent) {
    
      JOptionPane.showMessageDialog(this,
				                            se.getStatus(),
				                            StringTable.UALD_ERRORDIALOG,
				                            JOptionPane.ERROR_MESSAGE);
      hide();
    
    }

  }

}
