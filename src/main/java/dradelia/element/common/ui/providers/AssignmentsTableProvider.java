/*
 * Builds a two-dimensional table of valuation cells for one problem element. Its columns are the
 * sub-elements of the next type, its rows are the sub-elements of the type after that, and each
 * cell comes from the valuation stored for the key that combines the element, its column element
 * and its row element. prepareTableContent fills the headers, the key grid and the cell grid, and
 * the getters read them afterwards. show() decides which kind of cell is built, so it only takes
 * effect if called before prepareTableContent. transpose swaps the cell grid and the two header
 * lists in place.
 */
package dradelia.element.common.ui.providers;

import dradelia.entity.domain.Domain;
import dradelia.entity.domain.messages.Messages;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.entities.ProblemElementHelper;
import dradelia.entity.valuation.Valuation;
import dradelia.helper.wtable.cell.WTableCell;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.valuation.cell.DomainValuationTableCell;
import dradelia.valuation.cell.ValuationTableCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.nls.Translation;

/**
 * The Class AssignmentsTableProvider.
 */
public class AssignmentsTableProvider {

	/** The problem service. */
	@Inject
	IProblemElementService problemService;

	/** The valuation service. */
	@Inject
	IValuationService		valuationService;

	/** The context. */
	@Inject
	IEclipseContext			context;

	/** The domain messages. */
	@Inject
	@Translation
	private Messages		domainMessages;

	/** The current problem element. */
	ProblemElement			currentProblemElement;

	/**
	 * Selects the cell kind. It is compared with the Valuation and Domain field names, and any
	 * other value makes prepareTableContent throw an Error at the first cell that has a valuation.
	 */
	private String			show			= Domain.Fields.Domain.toString();

	private ArrayList<String>		tableHeaderH	= new ArrayList<String>();
	private ArrayList<String>		tableHeaderV	= new ArrayList<String>();
	
	/**
	 * Outer list has one entry per horizontal header element and inner list one per vertical
	 * element, until transpose replaces it with the flipped grid.
	 */
	private ArrayList<ArrayList<WTableCell>>		collData		= new ArrayList<ArrayList<WTableCell>>();
	private final ArrayList<ArrayList<String>>			tablePlaceholder	= new ArrayList<ArrayList<String>>();
	/**
	 * Same shape as the cell grid when built, indexed first by horizontal element and then by
	 * vertical element; transpose leaves it unchanged.
	 */
	private final ArrayList<ArrayList<ProblemElementKey>>	tablePEK			= new ArrayList<ArrayList<ProblemElementKey>>();

	public void prepareTableContent(ProblemElement pe) {
		currentProblemElement = pe;
		
		String currentType = currentProblemElement.getType();
		// Both lookups differ only in the last flag: the first gives the column element type, the
		// second the row element type.
		String nextType = ProblemElementHelper.getNextType(currentType, true, false);
		String nextNextType = ProblemElementHelper.getNextType(currentType, true, true);

		// Header names and both grids are produced by iterating these same arrays, so header
		// position i always matches grid index i.
		ProblemElement[] headerElementsH = ProblemElementHelper.getAsUserOrdered(
				problemService.getSubElements(nextType));

		ProblemElement[] headerElementsV = ProblemElementHelper.getAsUserOrdered(
				problemService.getSubElements(nextNextType));		
		
		setTableHeaderH(Arrays.stream(headerElementsH)
		.map(ProblemElement::getCanonicalName)
		.collect(Collectors.toCollection(ArrayList::new)));
		
		setTableHeaderV(Arrays.stream(headerElementsV)
		.map(ProblemElement::getCanonicalName)
		.collect(Collectors.toCollection(ArrayList::new)));
		
		// 1. Variable creacion TODOS los ProblemElementKeys
		// En la matriz [A1][A2][A3]...[An][tabla] se añaden TODOS los ProblemElementsKey sin ningun tipo de filtrado ni chequeo
		for (ProblemElement elementH : headerElementsH) {
			ArrayList<ProblemElementKey> peks = new ArrayList<ProblemElementKey>();
			for (ProblemElement elementV : headerElementsV) {
				// One key per column and row pair, so 2 column elements and 3 row elements give 2
				// lists of 3 keys.
				ProblemElementKey pek = new ProblemElementKey(pe, elementH, elementV);
				peks.add(pek);
			}
			tablePEK.add(peks);
		}

		// 2. Usar cada ProblemElementKey en la tablePEK para cargar TODOS los ProblemElementsValuation
		for (ArrayList<ProblemElementKey> kList : tablePEK ) {
			ArrayList<String> placeholders = new ArrayList<String>();
			ArrayList<WTableCell> tList = new ArrayList<WTableCell>();

			for (ProblemElementKey k : kList ) {
				Valuation v = valuationService.getValuationFor(k);
				WTableCell cell;

				// A missing valuation still adds a plain cell and an empty placeholder, which
				// keeps every inner list as long as the row header.
				if (v == null)
					cell = new WTableCell();
				else {
					if (show.equals(Valuation.Fields.Valuation.toString()))
						cell = new ValuationTableCell(v);
					else if (show.equals(Domain.Fields.Domain.toString()))
						cell = new DomainValuationTableCell(v);
					else
						throw new Error("Invalid show value valuation/domain " + show);

				}

				String name = "";
				if (v != null)
					name = v.getDomain().getName();

				tList.add(cell);
				placeholders.add(name);

			}
			// getTableValuations returns the collData list itself, so this adds the row to it.
			getTableValuations().add(tList);
			tablePlaceholder.add(placeholders);

		}

	}

	/**
	 * @param col
	 * @param row
	 * @return the PEK (ProblemElementKey) associated to the cell dimension col/row,
	 * or null if there is none
	 */
	public ProblemElementKey getPek(int col, int row) {
		// Only the upper bounds are checked; a negative col or row reaches ArrayList.get and
		// throws IndexOutOfBoundsException.
		if (tablePEK.size() > col && tablePEK.get(col).size() > row)
			return tablePEK.get(col).get(row);
		else
			return null;

	}

	
	
	public ArrayList<ArrayList<WTableCell>> getTableValuations() {
		return collData;
	}
	
	public String[] getTableHeaderH() {
		return tableHeaderH.toArray(new String[tableHeaderH.size()]);
	}

	private void setTableHeaderH(ArrayList<String> tableHeaderH) {
		this.tableHeaderH = tableHeaderH;
	}



	public String[] getTableHeaderV() {
		return tableHeaderV.toArray(new String[tableHeaderV.size()]);
	}

	private void setTableHeaderV(ArrayList<String> tableHeaderV) {
		this.tableHeaderV = tableHeaderV;
	}



	/**
	 * Row i of the result holds element i of every current row, so 2 lists of 3 cells become 3
	 * lists of 2. It relies on all rows having the first row's length, as prepareTableContent
	 * guarantees. An empty grid returns early, leaving the headers unswapped.
	 */
	public void transpose() {

		ArrayList<ArrayList<WTableCell>> tl = new ArrayList<ArrayList<WTableCell>>();

		if (collData.size() == 0)
			return;

		int firstListSize = collData.get(0).size(); 
		for (int i = 0; i < firstListSize; i++) 
		{  
			ArrayList<WTableCell> tempList = new ArrayList<WTableCell>();//This will contain the i'th elements of your ArrayLists 
			for (ArrayList<WTableCell> row : collData) {
				tempList.add(row.get(i));  
			}
			tl.add(tempList);
		}

		collData = tl;
		
		ArrayList<String> temp = tableHeaderH;
		tableHeaderH = tableHeaderV;
		tableHeaderV = temp;
	
	}

	public void show(String show) {
		this.show = show;
	}

}
