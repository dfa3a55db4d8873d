/*
 * STAND-IN FOR SOPC BUILDER'S WIZARD FRAME (sopc_wizard.sopc_ui_frame)
 * SOPC Builder cannot be had: a window that shows its elements, the messages of the last
 * event and a row of named actions (buttons).  A posted event goes to every element, with
 * the messages cleared before and shown after; an action's button posts its name.
 */
package sopc_wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class sopc_ui_frame extends JFrame{
	public Vector			m_elements;
	public Vector			m_messages;
	public Hashtable		m_actions;
	JPanel					m_element_panel;
	JPanel					m_action_panel;
	JList					m_message_list;
	
	public sopc_ui_frame(String title){
		super(title);
		m_elements		= new Vector();
		m_messages		= new Vector();
		m_actions		= new Hashtable();
		m_element_panel	= new JPanel(new GridLayout(0, 1));
		m_action_panel	= new JPanel();
		m_message_list	= new JList();
		m_message_list.setVisibleRowCount(5);
		
		JPanel south = new JPanel(new BorderLayout());
		JScrollPane message_pane = new JScrollPane(m_message_list);
		message_pane.setPreferredSize(new Dimension(520, 110));
		south.add(message_pane, BorderLayout.CENTER);
		south.add(m_action_panel, BorderLayout.SOUTH);
		getContentPane().add(m_element_panel, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	public void add_element(sopc_ui element){
		element.m_frame = this;
		m_elements.add(element);
		element.initialize();
		m_element_panel.add(element.m_component);
	}
	
	public void add_action(final String name, String label){
		JButton button = new JButton(label);
		
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				post_event(name);
			}
		});
		m_actions.put(name, button);
		m_action_panel.add(button);
	}
	
	public void set_action_enable(String name, boolean enabled){
		JButton button = (JButton)m_actions.get(name);
		
		if(button != null)
			button.setEnabled(enabled);
	}
	
	public void add_message(sopc_message message){
		m_messages.add(message);
	}
	
	public void post_event(String action){
		sopc_event event = new sopc_event(action);
		
		m_messages.clear();
		for(int i = 0; i < m_elements.size(); i++)
			((sopc_ui)m_elements.get(i)).process_event(event);
		m_message_list.setListData(m_messages.toArray());
	}
}
