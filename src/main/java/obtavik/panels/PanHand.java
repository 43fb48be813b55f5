/*
 * Collects the hand size (grip width) in centimetres. A reference picture loaded from the
 * classpath is shown on the left, and an input column on the right holds a field, a "cm" unit
 * label and a "weiter" button. Pressing the button parses the text with the inherited locale-aware
 * parseFloat and passes the value to the navigator under the key "griffweite"; errors go to a
 * dialog. The whole panel uses GridBagLayout with a red headline above the picture and the control
 * column.
 */
package obtavik.panels;

import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import obtavik.FrmNavigator;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YException;
import projektY.swing.YJPanelManager;

public class PanHand extends PanMessung {

    private JButton cmdLHand;
    private JTextField fldLHand;
    private JLabel lblCm;
    private JLabel lblImage;
    private JLabel lblUeberschrift;
    private JPanel panControl;
    private JPanel panFill;
    private JPanel panMessbild;
    private JScrollPane scrlImage;

    public PanHand(YObtavikSession session, YROKunde kunde, FrmNavigator frmNavigator) throws YException {
        super(session, kunde, frmNavigator);
        initComponents();
        // Needs panControl, which initComponents has just created.
        YJPanelManager.createPanelManager(panControl, kunde);

        // The ImageIcon constructor waits until the toolkit image has loaded, so the label has the
        // picture's size before it is laid out.
        java.awt.Image image = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/obtavik/pictures/griffweite.jpeg"));
        lblImage.setIcon(new ImageIcon(image));
    }
    
    private void initComponents() {
        panMessbild = new JPanel();
        scrlImage = new JScrollPane();
        lblImage = new JLabel();
        panControl = new JPanel();
        fldLHand = new JTextField();
        cmdLHand = new JButton();
        panFill = new JPanel();
        lblCm = new JLabel();
        lblUeberschrift = new JLabel();

        setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // The outer GridBagLayout holds three cells. The picture panel is in column 0 and the
        // control panel in column 1, both in row 1, and the headline spans both columns.
        setLayout(new java.awt.GridBagLayout());

        panMessbild.setLayout(new java.awt.BorderLayout());

        scrlImage.setBackground(new java.awt.Color(255, 255, 255));
        scrlImage.setViewportView(lblImage);

        panMessbild.add(scrlImage, java.awt.BorderLayout.CENTER);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Column 0 has weightx 1 and the control column 0.2, so extra width is split 5:1. For
        // example, 600 px extra gives 500 px to the picture and 100 px to the controls.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(panMessbild, gridBagConstraints);

        panControl.setLayout(new java.awt.GridBagLayout());

        fldLHand.setName("l_hand"); // NOI18N
        fldLHand.setPreferredSize(new java.awt.Dimension(80, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // The 4 px left inset keeps the field off the panel edge. weightx 1 lets the field stretch
        // while the unit label and the button keep their preferred widths.
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        panControl.add(fldLHand, gridBagConstraints);

        cmdLHand.setText("weiter");
        cmdLHand.setToolTipText("Für die Produktauswahl übernehmen");
        cmdLHand.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdLHandActionPerformed(evt);
            }
        });
        // The button sits in column 2, after the "cm" label in column 1, with 4 px on each side.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        panControl.add(cmdLHand, gridBagConstraints);

        GroupLayout panFillLayout = new GroupLayout(panFill);
        panFill.setLayout(panFillLayout);
        panFillLayout.setHorizontalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 570, Short.MAX_VALUE)
        );
        panFillLayout.setVerticalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 340, Short.MAX_VALUE)
        );

        // The filler spans all three columns of row 1 with weighty 1, which pushes the field, unit
        // and button to the top. Its preferred size of 570×340 also adds to the control panel's
        // preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panControl.add(panFill, gridBagConstraints);

        lblCm.setText("cm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        panControl.add(lblCm, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        add(panControl, gridBagConstraints);

        lblUeberschrift.setForeground(new java.awt.Color(212, 55, 28));
        lblUeberschrift.setText("Handgröße");
        lblUeberschrift.setName("headline"); // NOI18N
        // Row and column stay at RELATIVE. gridwidth 2 lets the headline span both outer columns,
        // LINE_START aligns it left, and the 17 px bottom inset separates it from the content.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 17, 0);
        add(lblUeberschrift, gridBagConstraints);
    }

    /**
     * Parse errors, for example from an empty field, raise a YUserException and are shown as an
     * error dialog; the navigator is not called then.
     */
    private void cmdLHandActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            frmNavigator.setEinsbedingung("griffweite", parseFloat(fldLHand.getText()));
        } catch (YException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }


}
