/*
 * Shows a KTable of valuations for one current problem element and keeps it in step with
 * application events. initTable records the element, retitles the part, builds a fresh
 * AssignmentsTableProvider and hands it to setTable, which binds a new WTableModel to the table.
 * The isTransposed flag outlives each rebuild, so each new provider is transposed again and click
 * coordinates are swapped back before a key lookup. Clicking a valuation cell posts the cell and
 * its key on the valuation selection topic. The part stores itself in the parent context so
 * FilterPart can drive it.
 */
package dradelia.element.common.ui.parts;

import de.kupzog.ktable.KTable;

import dradelia.element.common.ui.messages.Messages;
import dradelia.element.common.ui.providers.AssignmentsTableProvider;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.FakeProblemElement;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.valuation.Valuation;
import dradelia.helper.debug.DH;
import dradelia.helper.faq.interfaces.IMarkdownFAQ;
import dradelia.helper.wtable.WTable;
import dradelia.helper.wtable.WTableModel;
import dradelia.helper.wtable.event.WTableCellClickListener;
import dradelia.helper.wtable.event.WTableCellModifiedListener;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.valuation.cell.ValuationTableCell;
import dradelia.valuation.ui.service.IValuationUIService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.di.UIEventTopic;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.nebula.widgets.opal.notifier.NotifierColorsFactory;
import org.eclipse.nebula.widgets.opal.notifier.WNotifier;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class SelectorPart implements WTableCellClickListener, WTableCellModifiedListener, IMarkdownFAQ {
	@Inject
	@Translation
	private Messages messages;
	@Inject
	IProblemElementService problemService;
	@Inject
	IValuationService valuationService;
	@Inject
	IValuationUIService valuationUIService;
	@Inject
	IDomainService domainService;
	@Inject
	IEclipseContext context;
	@Inject
	IEventBroker broker;
	@Inject
	MPart part;
	
	/**
	 * Key under which this instance is stored in the parent context.
	 */
	public static final String ID = SelectorPart.class.getName();
	/**
	 * Cell clicks are posted here as a map with keys "cell" and "pek".
	 */
	private static final String BUS_ID = "TOPIC_SELECTION/VALUATION";
	private static final String SUB_ID_TRANSPOSE = "TOPIC/COMMAND/TRANSPOSE";
	
	/**
	 * Orientation kept across table rebuilds; reapplied in initTable and undone in cellClicked.
	 */
	private boolean isTransposed = false;

	/**
	 * Created lazily; null until drawTable first runs.
	 */
	private KTable ktable;
	private WTableModel tableModel;
	private AssignmentsTableProvider provider;
	private Composite baseComposite;
	private ProblemElement currentProblemElement = null;
	
	@Inject
	@Translation
	private dradelia.entity.problemelement.messages.Messages problemMessages;

	@PostConstruct
	public void init(Composite parent) {
		baseComposite = parent;
		context.getParent().set(ID, this);
		// The grandparent gets a FillLayout so the part content fills it.
		parent.getParent().setLayout(new FillLayout());

		ProblemElement[] items = problemService.getAll(Alternative.Type);

		// With no alternatives no table is drawn yet; initTable creates it later through its null
		// check.
		if (items.length > 0) {
			drawTable(parent);
			initTable(items[0]);
		}
	}
	
	/**
	 * Rebuilds for the current element if there is one, then relays out the base composite either
	 * way.
	 */
	public void refreshTable() {
		if(currentProblemElement != null) {
			initTable(currentProblemElement);
		}
		baseComposite.layout();
	}

	private void drawTable(Composite parent) {
		Composite cc = new Composite(parent, SWT.NONE);
		cc.setLayout(new FillLayout());
		ktable = new WTable(cc, SWT.V_SCROLL);
	}

	/**
	 * pe must be non-null, since drawPartTitle dereferences it.
	 */
	void initTable(ProblemElement pe) {
		if(ktable == null) {			
			drawTable(baseComposite);
		}
		
		currentProblemElement = pe;
		
		drawPartTitle();

		// A new provider starts untransposed, hence the reapplication below when the flag is set.
		provider = ContextInjectionFactory.make(AssignmentsTableProvider.class, context);
		
		provider.show(Valuation.Fields.Valuation.toString());
		provider.prepareTableContent(currentProblemElement);
		
		if(isTransposed) {
			provider.transpose();
		}
		
		setTable();
	}
	
	private void setTable() {
		if(tableModel != null) {			
			// Detaches the old model's listeners so it no longer calls back into this part.
			tableModel.clearListeners();
		}
		
		tableModel = new WTableModel(ktable);
		tableModel.setHorizontalHeaders(provider.getTableHeaderH());
		tableModel.setVerticalHeaders(provider.getTableHeaderV());	
		tableModel.addContent(provider.getTableValuations());
		// Empty cells show the missing-valuation text and are flagged as wrong.
		tableModel.setEmptyCellPlaceholder(messages.SelectorPart_valuation_missing);
		tableModel.setEmptyIsWrong(true);
		ktable.setModel(tableModel);
		// The casts pick the addListener overload for each listener interface.
		tableModel.addListener((WTableCellClickListener) this);
		tableModel.addListener((WTableCellModifiedListener) this);
		tableModel.init();
	}

	@Override
	public void cellModified(int col, int row, Object oldValue, Object newValue) {

	}

	@Override
	public void cellClicked(int col, int row, Object cell) {
		ValuationTableCell vtc;

		try {
			// A cell of another type makes the cast throw, shows a yellow notice that closes on
			// click or after a 15.0 timeout, and stops; a null cell passes the cast and continues.
			vtc = (ValuationTableCell) cell;
		} catch(Exception e) {
			new WNotifier("A\u00fan no", "Debes asignar un dominio a esta celda antes de continuar.", NotifierColorsFactory.NotifierTheme.YELLOW_THEME).withCloseOnClick(true).withTimeout(15.0).send();
			return;
		}

		// Provider keys are addressed in untransposed coordinates
		if (isTransposed) {
			// Example: a transposed click at col 3, row 1 is looked up as col 1, row 3.
			int x = col;
			col = row;
			row = x;
		}

		ProblemElementKey pek = provider.getPek(col, row);

		// Cells without a key post nothing.
		if (pek != null) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("cell", vtc);
			map.put("pek", pek);

			this.broker.post(BUS_ID, map);
		}

	}
	
	@Inject
	@Optional
	private void subscribeTranspose(@UIEventTopic(SUB_ID_TRANSPOSE) Map<String,Object> event) {
		if(currentProblemElement != null) {			
			provider.transpose();
			setTable();
			// Flag flips after the swap so the next initTable transposes its new provider again.
			isTransposed = !isTransposed;
		}
	}
	
	public ProblemElement getCurrentProblemElement() {
		return currentProblemElement;
	}

	@Override
	public String getFAQFile() {
		return "faq/SelectorPart";
	}

	@Inject
	@Optional
	private void subscribeSelectionAlt(@UIEventTopic("TOPIC_SELECTION/FRAMEWORK/PROBLEMELEMENT") ProblemElement pe) {
		// Null and FakeProblemElement values are ignored; otherwise the table is built by
		// initTable and then rebuilt by refreshTable, which also relays out.
		if(pe != null && !(pe instanceof FakeProblemElement)) {
			initTable(pe);
			refreshTable();
		}
		DH.out("refresh", "gt subscribeSelectionAlt");
	}
	
	@Inject
	@Optional
	private void subscribeValuation(@UIEventTopic("TOPIC_VALUATION/*") Map<String,Object> event) {
		// Any valuation event rebuilds the table for the current element.
		if(currentProblemElement != null) {
			initTable(currentProblemElement);		
		}
		DH.out("refresh", "gt subscribeValuation");
	}
	
	@Inject
	@Optional
	private void getNotified(@UIEventTopic("org/eclipse/e4/core/NLS/LOCALE_CHANGE") Locale locale) {
		DH.out("refresh", "getNotified");
		// Only the title is redrawn on a locale change; the guard matters because drawPartTitle
		// needs an element.
		if(currentProblemElement != null) {
			drawPartTitle();
		}
	}
	
	private void drawPartTitle() {
		ProblemElement pe = currentProblemElement;
		// Example: an alternative named A1 gives "<alternative name> | A1"; a type other than the
		// three listed leaves the label empty, giving " | A1".
		String template = "{0} | {1}";
		String type = pe.getType();			
		String label = "";

		if (type.equals(Alternative.Type)) {
			label = problemMessages.ALTERNATIVE_ENTITY_NAME;
		} else if (type.equals(Criterion.Type)) {
			 label = problemMessages.CRITERION_ENTITY_NAME;
		} else if (type.equals(Expert.Type)) {
			 label = problemMessages.EXPERT_ENTITY_NAME;				
		}
		
		String message = MessageFormat.format(template, label, pe.getCanonicalName());		
		part.setLabel(message);
	}
	
	@Inject
	@Optional
	private void subscribeFramework(@UIEventTopic("TOPIC_FRAMEWORK/DOMAIN/CREATED") Object value) {
		// A newly created domain switches the table to the first expert, replacing the current
		// element; with no experts nothing changes.
		ProblemElement[] items = problemService.getAll(Expert.Type);

		if (items.length > 0) {
			initTable(items[0]);
		}
		DH.out("refresh", "subscribeFramework");
	}
	
	@Inject
	@Optional
	private void subscribeFrameworkProblemElement(@UIEventTopic("TOPIC_FRAMEWORK/PROBLEMELEMENT/*") Object value) {
		// Same reaction as subscribeFramework, for any problem element event under the framework
		// topic.
		ProblemElement[] items = problemService.getAll(Expert.Type);

		if (items.length > 0) {
			initTable(items[0]);
		}
		DH.out("refresh", "subscribeFramework");
	}
}
