/*
 * Collects the customer's body weight. A scrollable image label fills the centre, and a white
 * titled control column sits on the east side. Pressing O.K. parses the field text with the
 * inherited locale-aware parseFloat and forwards it to the navigator under the key "gewicht". Any
 * YException raised while doing so is reported in an error dialog. The layout and the order of
 * construction match the foot-length panel; only the keys and sizes differ.
 */
package obtavik.panels;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import obtavik.FrmNavigator;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YException;
import projektY.swing.YJPanelManager;

public class PanGewicht extends PanMessung {

    private JButton cmdGewicht;
    private JTextField fldGewicht;
    private JLabel lblImage;
    private JPanel panControl;
    private JPanel panFill;
    private javax.swing.JScrollPane scrlImage;
    
    public PanGewicht(YObtavikSession session, YROKunde kunde, FrmNavigator frmNavigator) throws YException {
        super(session, kunde, frmNavigator);
        initComponents();
        // Runs after initComponents so that panControl exists; before that call the field is null.
        YJPanelManager.createPanelManager(panControl, kunde);
    }

    private void initComponents() {
        scrlImage = new javax.swing.JScrollPane();
        lblImage = new javax.swing.JLabel();
        panControl = new javax.swing.JPanel();
        fldGewicht = new javax.swing.JTextField();
        cmdGewicht = new javax.swing.JButton();
        panFill = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        lblImage.setText("jLabel1");
        scrlImage.setViewportView(lblImage);

        add(scrlImage, java.awt.BorderLayout.CENTER);

        panControl.setBackground(new java.awt.Color(255, 255, 255));
        // The title text comes from kunde, which the superclass constructor assigned before
        // initComponents was called.
        panControl.setBorder(javax.swing.BorderFactory.createTitledBorder(kunde.getLabel("gewicht")));
        panControl.setLayout(new java.awt.GridBagLayout());

        // Its component name matches the key used for the border title and the navigator. No
        // explicit size is set, so its width comes from the horizontal fill and weightx 1 in
        // column 0.
        fldGewicht.setName("gewicht"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        panControl.add(fldGewicht, gridBagConstraints);

        cmdGewicht.setText("O.K.");
        cmdGewicht.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdGewichtActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        panControl.add(cmdGewicht, gridBagConstraints);

        // An empty filler with a preferred size of 140×275 and unbounded maximum. Placed in row 1
        // across both columns with weight 1, it soaks up the extra space so the input row stays at
        // the top.
        GroupLayout panFillLayout = new GroupLayout(panFill);
        panFill.setLayout(panFillLayout);
        panFillLayout.setHorizontalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 140, Short.MAX_VALUE)
        );
        panFillLayout.setVerticalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 275, Short.MAX_VALUE)
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panControl.add(panFill, gridBagConstraints);

        add(panControl, java.awt.BorderLayout.EAST);
    }

    /**
     * parseFloat reads only a leading number, so "72,5 kg" parses as 72.5 under a German locale.
     * Text with no leading number ends up in the error dialog.
     */
    private void cmdGewichtActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            frmNavigator.setEinsbedingung("gewicht", parseFloat(fldGewicht.getText()));
        } catch (YException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }


}
