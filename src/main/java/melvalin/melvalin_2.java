/*
 * Runs a component wizard over the first module of a PTF file. main checks the arguments, and open
 * builds the window with a port table and two port actions, then saves the whole file when the
 * window closes. post_event handles the two port actions and passes every other action to the base
 * wizard. The remaining methods read or extend the module tree.
 */
package melvalin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import jptf.jptf_2;

import sopc_wizard.sopc_wizard_2;

public class melvalin_2 extends sopc_wizard_2{
	public sopc_port_table	m_port_table;
	public jptf_2			m_ptf_module;
	public boolean			m_nios;
	public boolean			m_nios2;
	
	public melvalin_2(jptf_2 ptf_module, boolean nios2){
		super("Component Wizard - "+ptf_module.get_data());
		m_ptf_module	= ptf_module;
		// The two flags are always opposite, so exactly one mode is set.
		m_nios			= !nios2;
		m_nios2			= nios2;
	}
	
	/***********************************************************************************************
	* START: melvalin_2 <file.ptf> [nios2]														   *
	************************************************************************************************/
	public static void main(String[] args) throws IOException{
		// With no file argument it exits with status 2, and any second argument other than "nios2"
		// selects the first mode.
		if(args.length < 1){
			System.err.println("usage: melvalin_2 <file.ptf> [nios2]");
			System.exit(2);
		}
		open(args[0], args.length > 1 && args[1].equals("nios2")).setVisible(true);
	}
	
	//opens the wizard on the module at the top of a PTF file, which is written back when the window closes
	public static melvalin_2 open(final String file_name, boolean nios2) throws IOException{
		final jptf_2 ptf = jptf_2.read_ptf(file_name);
		// Only child 0 is edited, but the whole tree in ptf is written on close, so edits reach
		// the file through that shared tree.
		melvalin_2 wizard = new melvalin_2(ptf.get_child(0), nios2);
		
		wizard.add_element(new sopc_port_table());
		wizard.add_action("add_port", "Add Port");
		wizard.add_action("delete_port", "Delete Port");
		wizard.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				try{ ptf.write_ptf(file_name); }catch(IOException x){ System.err.println(x.getMessage()); }
			}
		});
		wizard.pack();
		// "update" is not a port action, so it goes to the base class.
		wizard.post_event("update");
		return wizard;
	}
	
	public void post_event(String action){
		if(action.equals("add_port"))
			m_port_table.add_port();
		else if(action.equals("delete_port"))
			m_port_table.delete_port(m_port_table.get_selected_ports());
		else
			super.post_event(action);
	}
	
	public boolean isCustomInstruction(){
		// Only an exact "Custom Instruction" value counts.
		return m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type").equals("Custom Instruction");
	}
	
	//the SLAVE or MASTER interface that is enabled: its ports are the ones in the table
	public jptf_2 get_enabled_port(){
		// The first enabled match in child order wins, and null means none, which portsExist
		// checks.
		for(int i = 0; i < m_ptf_module.get_child_count(); i++){
			jptf_2 child = m_ptf_module.get_child(i);
			
			if((child.get_name().equals("SLAVE") || child.get_name().equals("MASTER")) &&
					child.get_data_by_path("SYSTEM_BUILDER_INFO/Is_Enabled").equals("1"))
				return child;
		}
		return null;
	}
	
	public boolean portsExist(){
		jptf_2 enabled_port = get_enabled_port();
		
		return enabled_port != null && enabled_port.get_child_by_path("PORT_WIRING/PORT") != null;
	}
	
	//each edit of port data is appended to the module as a new event
	public jptf_2 record_import_event(String action, String value){
		jptf_2 events = m_ptf_module.find_or_build_path("WIZARD_SCRIPT_ARGUMENTS/IMPORT_EVENTS", true);
		// Names count up from the current child count, so with two events present the new one is
		// "EVENT 2".
		jptf_2 event = events.find_or_build_path("EVENT "+events.get_child_count(), true);
		
		event.add_child_data("action", action);
		event.add_child_data("value", value);
		return event;
	}
}
