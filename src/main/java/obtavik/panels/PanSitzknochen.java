/*
 * Loads a scan image chosen in a file dialog into a scrolling view and shows the distance that
 * PanScanImage reports back through setAbstand. setAbstand also passes the value to the
 * navigator's condition list. The first load creates the PanScanImage, and later loads swap only
 * its image. Read errors appear as a dialog, so the panel keeps its state.
 */
package obtavik.panels;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import obtavik.FrmNavigator;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YException;
import projektY.base.YUserException;

/**
 * Measurement panel for the sit-bone distance: the scanner writes an image file, which the button
 * loads into PanScanImage; two clicks there set the distance, which this panel shows and passes to
 * the navigator as the condition "sitzknochenabstand".
 */
public class PanSitzknochen extends PanMessung {

    private JButton cmdScan;
    private JTextField fldAbstand;
    private JLabel lblCm;
    private JPanel panControl;
    private JScrollPane scrlImage;
    /**
     * Null until the first scan loads successfully.
     */
    private PanScanImage panScanImage;

    public PanSitzknochen(YObtavikSession session, YROKunde kunde, FrmNavigator frmNavigator) throws YException {
        super(session, kunde, frmNavigator);
        initComponents();
    }

    private void initComponents() {
        scrlImage = new JScrollPane();
        panControl = new JPanel();
        cmdScan = new JButton();
        fldAbstand = new JTextField();
        lblCm = new JLabel();

        setLayout(new java.awt.BorderLayout());
        add(scrlImage, java.awt.BorderLayout.CENTER);

        panControl.setBackground(new java.awt.Color(255, 255, 255));
        panControl.setBorder(javax.swing.BorderFactory.createTitledBorder("Sitzknochenabstand"));

        cmdScan.setText("Scan laden...");
        cmdScan.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdScanActionPerformed(evt);
            }
        });
        panControl.add(cmdScan);

        // Read-only, because the value only arrives through setAbstand.
        fldAbstand.setEditable(false);
        fldAbstand.setPreferredSize(new Dimension(80, 19));
        panControl.add(fldAbstand);

        lblCm.setText("cm");
        panControl.add(lblCm);

        add(panControl, java.awt.BorderLayout.NORTH);
    }

    private void cmdScanActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // Cancelling the dialog does nothing.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                ladeScan(chooser.getSelectedFile());
            } catch (YException e) {
                // Shows the error text. The old scan, if any, stays in view.
                JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Shows the scan image from the file; a new scan clears the markers.
     */
    void ladeScan(File file) throws YException {
        BufferedImage image;
        try {
            image = ImageIO.read(file);
        } catch (IOException e) {
            // The message gives only the file name, not the path or the cause.
            throw new YUserException("Scan nicht lesbar: " + file.getName());
        }
        // ImageIO.read returns null when no installed reader understands the file, so the
        // non-image case needs its own check.
        if (image == null) {
            throw new YUserException("Kein Bild: " + file.getName());
        }
        // The first scan builds the image panel and puts it in the viewport. Later scans reuse
        // that same panel.
        if (panScanImage == null) {
            panScanImage = new PanScanImage(this, image);
            // PanScanImage draws the scan at 1180×840.
            panScanImage.setPreferredSize(new Dimension(1180, 840));
            scrlImage.setViewportView(panScanImage);
        } else {
            panScanImage.setImage(image);
        }
    }

    public void setAbstand(float abstand) {
        // Shown in the session's locale, e.g. 12.5 as "12,5" under German.
        fldAbstand.setText(NumberFormat.getNumberInstance(session.getLocale()).format(abstand));
        // Calling this again replaces the navigator's value under this name but keeps its place in
        // the list.
        frmNavigator.setEinsbedingung("sitzknochenabstand", abstand);
    }
}
