/*
 * STAND-IN FOR SOPC BUILDER'S WIZARD TABLE (sopc_wizard.sopc_ui_table)
 * SOPC Builder cannot be had: a JTable in a scroll pane whose rows are objects and whose
 * columns are named; the model asks the subclass for each cell by row object and column name.
 */
package sopc_wizard;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public abstract class sopc_ui_table extends sopc_ui{
	public JScrollPane			m_pane;
	public JTable				m_table;
	public sopc_table_model		m_table_model;
	Vector						m_columns;
	Vector						m_rows;
	
	public sopc_ui_table(){
		m_columns		= new Vector();
		m_rows			= new Vector();
		m_table_model	= new sopc_table_model();
		m_table			= new JTable(m_table_model);
		m_pane			= new JScrollPane(m_table);
	}
	
	public abstract Object get_cell_data(Object row, Object col);
	public abstract void set_cell_data(Object data, Object row, Object col);
	public abstract boolean is_cell_editable(Object row, Object col);
	
	//the table's columns are rebuilt from the model: each one is identified by its name
	public void add_column(String name){
		m_columns.add(name);
		m_table_model.fireTableStructureChanged();
	}
	
	//the caller fires the insertion
	public void add_row(Object row){
		m_rows.add(row);
	}
	
	public void delete_row(Object row){
		int index = m_rows.indexOf(row);
		
		if(index >= 0){
			m_rows.remove(index);
			m_table_model.fireTableRowsDeleted(index, index);
		}
	}
	
	public Object get_row(int index){
		return m_rows.get(index);
	}
	
	public int get_row_index(Object row){
		return m_rows.indexOf(row);
	}
	
	//the name of the column shown at index
	public Object get_column(int index){
		return m_table.getColumnName(index);
	}
	
	public class sopc_table_model extends AbstractTableModel{
		public int getRowCount(){
			return m_rows.size();
		}
		
		public int getColumnCount(){
			return m_columns.size();
		}
		
		public String getColumnName(int col){
			return (String)m_columns.get(col);
		}
		
		public Class getColumnClass(int col){
			Object value = (m_rows.size() > 0) ? getValueAt(0, col) : null;
			return (value == null) ? Object.class : value.getClass();
		}
		
		public Object getValueAt(int row, int col){
			return get_cell_data(m_rows.get(row), m_columns.get(col));
		}
		
		public void setValueAt(Object value, int row, int col){
			set_cell_data(value, m_rows.get(row), m_columns.get(col));
			fireTableRowsUpdated(row, row);
		}
		
		public boolean isCellEditable(int row, int col){
			return is_cell_editable(m_rows.get(row), m_columns.get(col));
		}
		
		public Object get_row(int index){
			return m_rows.get(index);
		}
	}
}
